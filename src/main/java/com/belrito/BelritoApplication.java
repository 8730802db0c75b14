package com.belrito;

import android.app.Application;

public class BelritoApplication extends Application {
}
