package com.belrito.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a product's size chart page; opened with the extras "url" and "title".
 */
public class SizeGuideActivity extends AppCompatActivity {
}
