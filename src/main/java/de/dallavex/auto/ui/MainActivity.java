/*
 * Empty activity that adds nothing to AppCompatActivity's default behavior.
 */
package de.dallavex.auto.ui;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
