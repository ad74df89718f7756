/*
 * Hosts the login fragment directly in the window's content area, with no layout of its own.
 */
package com.soltevik;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soltevik.fragment.LoginFragment;

/**
 * The login screen: it shows LoginFragment and nothing more.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a fresh start, since after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    LoginFragment.newInstance()).commit();
        }
    }
}
