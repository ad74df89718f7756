/*
 * Sets up one shared Universal Image Loader instance when the process starts and exposes it
 * through getImageLoader. The getter returns null until onCreate has run.
 */
package com.soltevik;

import android.app.Application;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Application class that sets up the global image loader
 */
public class App extends  Application{
       public ImageLoader imageLoader;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void onCreate()
    {
        super.onCreate();

        // 100 * 1024 * 1024 = 104,857,600 bytes, which is a 100 MB ceiling for the disk cache.
        int intCacheSize = 100 * 1024 * 1024;

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)

                .displayer(new FadeInBitmapDisplayer(300))

                .build();
        // The memory cache holds bitmaps only through weak references, so the garbage collector
        // can reclaim them. The disk cache is capped at intCacheSize.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(intCacheSize).build();


        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

}
