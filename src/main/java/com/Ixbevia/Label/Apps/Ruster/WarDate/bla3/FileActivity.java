/*
 * An empty activity subclass; every behaviour comes from AppCompatActivity as inherited.
 */
package com.Ixbevia.Label.Apps.Ruster.WarDate.bla3;

import androidx.appcompat.app.AppCompatActivity;

public class FileActivity extends AppCompatActivity {
}
