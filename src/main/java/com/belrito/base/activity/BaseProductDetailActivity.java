package com.belrito.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The product detail screen every theme builds on; Theme1ProductDetailActivity is theme 1's.
 */
public class BaseProductDetailActivity extends AppCompatActivity {
}
