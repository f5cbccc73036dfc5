/*
 * Measures how far the top screen cutout (notch) reaches, so the game UI can keep clear of it.
 * getNotchHeight is the entry point. On Android P and later it reads the window's DisplayCutout
 * and scales the safe top inset so that the screen width counts as 750 units. On older systems it
 * asks hasNotchInScreen, then picks a per-manufacturer pixel height, some of it read through
 * vendor reflection, and scales it by 0.6. setMyGameUIResource must run first, because the height
 * code reads the shared static activity and resources it stores.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.Method;
import java.util.List;

public class MyGameUI {
    private static volatile MyGameUI instance = null;
    /**
     * Activity shared by every static method here; getNotchHeight reads it instead of its own
     * parameter, so it must be set beforehand.
     */
    public static Activity mActiviy = null;
    public static Resources mResource = null;

    /**
     * Double-checked locking; the volatile field lets a second thread see the fully built instance
     * without taking the lock.
     */
    public static MyGameUI getInstance()
    {
        if(instance == null)
        {
            synchronized (MyGameUI.class) {
                if(instance==null) {
                    instance = new MyGameUI();
                }
            }
        }
        return instance;
    }


    private MyGameUI(){

    }

    /**
     * Clears both statics as well as the singleton, so any later height query needs
     * setMyGameUIResource again before it can use mActiviy.
     */
    public void destroyInstance(){
        mResource = null;
        instance = null;
        mActiviy =null;
    }

    /**
     * A null Resources leaves any previously stored mResource in place, while the activity is
     * always replaced.
     */
    public static void setMyGameUIResource(Activity activity) {
        mActiviy = activity;
        Resources resources = activity.getResources();
        if(resources!=null){
            mResource = resources;
        }
    }

    public static double getNotchHeight(Activity con){

        String mBrand=android.os.Build.MANUFACTURER.toLowerCase();
        double height = 0;

        // The cutout inset is only available once the decor view is attached; before that the
        // insets are null and the method returns 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowInsets rootWindowInsets =  mActiviy.getWindow().getDecorView().getRootWindowInsets();
            if(rootWindowInsets != null)
            {
                DisplayCutout cutout = rootWindowInsets.getDisplayCutout();
                if(cutout!=null)
                {
                    List<Rect> rects = cutout.getBoundingRects();
                    for(Rect rect : rects)
                    {
                        Log.e("notch","cutout.getSafeInsetTop():" + cutout.getSafeInsetTop() + ", cutout.getSafeInsetBottom():" + cutout.getSafeInsetBottom() + ", cutout.getSafeInsetLeft():" + cutout.getSafeInsetLeft() + ", cutout.getSafeInsetRight():" + cutout.getSafeInsetRight() + ", cutout.rects:" + rect);
                    }

                    height = cutout.getSafeInsetTop();
                    Display display = mActiviy.getWindowManager().getDefaultDisplay();
                    DisplayMetrics dm = new DisplayMetrics();
                    display.getMetrics(dm);
                    // Converts pixels to units where the screen width equals 750, e.g. an inset of
                    // 90 px on a 1080 px wide screen gives 90 / (1080 / 750) = 62.5.
                    height = height / (dm.widthPixels / 750.0);
                }
            }
        }
        else
        {
            // Values in this branch stay in pixels, unlike the width-scaled value above; an
            // unlisted brand with a notch keeps 0.
            if(MyGameUI.hasNotchInScreen(mActiviy)) {
                //刘海屏
                if (mBrand.equalsIgnoreCase("xiaomi")) {
                    height  = MyGameUI.getSysStatusBarHeight(mActiviy);
                }

                else if (mBrand.equalsIgnoreCase("huawei")
                        || mBrand.equalsIgnoreCase("honour")) {
                    height =  MyGameUI.getNotchSizeAtHuaWei(mActiviy);
                }

                else if (mBrand.equalsIgnoreCase("oppo")) {
                    // Fixed pixel height for this brand, with no lookup.
                    height =  80;
                }

                else if (mBrand.equalsIgnoreCase("vivo")) {

                    if(mResource!=null)
                    {
                        float val = 32.0f;
                        // Converts 32 dp to pixels with the current density, e.g. density 3.0
                        // gives 96 px, which becomes 57.6 after the scaling below.
                        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, mResource.getDisplayMetrics());
                    }
                    else
                    {
                        height = MyGameUI.getSysStatusBarHeight(mActiviy);
                    }

                }

                else
                    {
                    //Other manufacturers
                }
                // Applies to every brand in this branch, e.g. a 100 px status bar becomes 60.
                height = height*0.6;
            }
        }
        return height;
    }

    /**
     * Reads the shared mResource, not the activity argument; returns 0 when mResource is unset.
     */
    public static int getSysStatusBarHeight(Activity activity)
    {
        int height = 0;
        if(mResource != null)
        {
            int resourceId = mResource.getIdentifier("status_bar_height", "dimen", "android");

            if (resourceId > 0) {
                height = mResource.getDimensionPixelSize(resourceId);
            }

            // The 48 px fallback is used only when resources exist but the system dimension is
            // missing or zero.
            if(height == 0)
            {
                height = 48;
            }
        }

        return height;
    }


    /**
     * Calls the vendor's getNotchSize through reflection and takes the second array element as the
     * height; any failure is printed and gives 0.
     */
    public static int getNotchSizeAtHuaWei(Activity activity) {
        int marginTop = 0;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            int[] ret = (int[]) get.invoke(HwNotchSizeUtil);
            int height = ret[1];
            marginTop = height;

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marginTop;
    }



    /**
     * 华为设备是否为刘海屏 (HwNotchSizeUtil)
     *
     * @param activity
     */
    private static boolean hasNotchHw(Activity activity) {
        // Every exception is swallowed, so a missing vendor class simply reports no notch.
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

/**
 * 华为刘海屏的高度，失败时为0
 */
    public static int getNotchSizeAtHuawei(Context context) {
        // Starting from {0, 0} means every failed reflection path still returns 0 from ret[1].
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("NotchScreenUtil", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("NotchScreenUtil", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("NotchScreenUtil", "getNotchSize Exception");
        }
        return ret[1];
    }

    private static boolean hasNotchOPPO(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // Presence of this system feature flag alone decides the answer.
        boolean ret = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return ret;
    }

    /**
     * VIVO设备是否为刘海屏 (FtFeature)
     *
     * @param activity
     */
    private static boolean hasNotchVIVO(Activity activity) {
        final int VIVO_NOTCH = 0x00000020;//是否有刘海
        boolean ret = false;
        try {
            // Invokes the static isFeatureSupport with the VIVO_NOTCH flag; a missing class or
            // method prints the error and reports false.
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 小米设备是否为刘海屏 (ro.miui.notch)
     *
     * @param activity
     */
    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean ret = false;
        try {
            // Reads the system property through reflection with a default of 0, so only an
            // explicit value of 1 means a notch.
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            //参数类型
            Class[] paTypes = new Class[2];
            paTypes[0] = String.class;
            paTypes[1] = int.class;
            Method getInt = SystemProperties.getMethod("getInt", paTypes);
            //参数
            Object[] param = new Object[2];
            param[0] = "ro.miui.notch";
            param[1] = 0;
            int hasNotch = (int) getInt.invoke(SystemProperties, param);
            ret = hasNotch == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 是否为刘海屏
     *
     * @param activity
     */
    public static boolean hasNotchInScreen(Activity activity) {

        // On P and later any cutout bounding rectangle counts as a notch; if insets or cutout are
        // absent, the brand checks below still run.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            WindowInsets rootWindowInsets =  activity.getWindow().getDecorView().getRootWindowInsets();


            if(rootWindowInsets != null)
            {
                DisplayCutout cutout = rootWindowInsets.getDisplayCutout();
                if(cutout!=null)
                {
                    List<Rect> rects = cutout.getBoundingRects();

                    double safeInsetTop = cutout.getSafeInsetTop();
                    double safeInsetBottom = cutout.getSafeInsetBottom();


                    Display disp = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics dm = new DisplayMetrics();
                    disp.getMetrics(dm);


                    if(rects.size() > 0)
                    {
                        return true;
                    }
                }
            }
        }

        // Brand matching ignores case, and each brand is routed to its own vendor check.
        String mBrand = Build.MANUFACTURER;
        if (mBrand.isEmpty())
            return false;
        if (mBrand.equalsIgnoreCase("HUAWEI"))
            return hasNotchHw(activity);
        else if (mBrand.equalsIgnoreCase("xiaomi"))
            return hasNotchXiaoMi(activity);
        else if (mBrand.equalsIgnoreCase("oppo"))
            return hasNotchOPPO(activity);
        else if (mBrand.equalsIgnoreCase("vivo"))
            return hasNotchVIVO(activity);
        else
            return false;
    }
}
