#!/usr/bin/env python3
"""Pins aapt's resource ids to R.java: writes each field of R as <public type= name= id=/>.

aapt checks the pins before it reads the layouts and menus, so the ids that they declare
with @+id are declared here as well.
Usage: public_xml.py R.java RES_DIR OUT/values/public.xml
"""
import glob, os, re, sys

source, res, out = sys.argv[1:4]
entries, kind = [], None
for line in open(source, encoding="utf-8"):
    declared = re.search(r"\bclass (\w+)", line)
    if declared and declared.group(1) != "R":
        kind = declared.group(1)
    field = re.search(r"\bint (\w+)\s*=\s*(0x[0-9a-fA-F]+)", line)
    if field:
        entries.append(f'    <public type="{kind}" name="{field.group(1)}" id="{field.group(2)}" />\n')
ids = set()
for path in glob.glob(os.path.join(res, "layout*", "*.xml")) + glob.glob(os.path.join(res, "menu*", "*.xml")):
    ids.update(re.findall(r'"@\+id/(\w+)"', open(path, encoding="utf-8").read()))
entries += [f'    <item type="id" name="{name}" />\n' for name in sorted(ids)]
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, "w", encoding="utf-8") as xml:
    xml.write("<resources>\n" + "".join(entries) + "</resources>\n")
