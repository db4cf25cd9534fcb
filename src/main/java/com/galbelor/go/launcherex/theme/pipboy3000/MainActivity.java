package com.galbelor.go.launcherex.theme.pipboy3000;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/** The app's main screen: layout main with the options menu main. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
