/*
 * Holds build-mode switches for ads and payment testing in a lazily created singleton. initSwitch
 * stores the application context and sets the flags from the release flag; the getters return
 * those values. Only isTestAd differs between the two modes.
 */
package org.cocos2dx.lua.Tools;

import android.content.Context;

public class MyTools {
    private static volatile MyTools instance = null;
    /**
     * No setter exists, so only this initializer decides which branch initSwitch takes.
     */
    private static boolean m_isRelease = true; // 这里是重要发布版本
    public static boolean isOpenResumeAd  = true;
    public static boolean isPayTest = false;
    /**
     * An instance field, unlike the other flags, so it must be read through getInstance.
     */
    public boolean isTestAd  = false;
    public static Context mainContext = null;

    public static MyTools getInstance()
    {
        if(instance == null)
        {
            synchronized (MyTools.class) {
                if(instance==null) {
                    instance = new MyTools();
                }
            }
        }
        return instance;
    }

    public void initSwitch(Context context){
        mainContext = context;
        if(m_isRelease)
        {
            isTestAd = false;
            isOpenResumeAd = true;
            isPayTest = false;

        }
        else
        {
            isTestAd = true;
            isOpenResumeAd = true; // 背景
            isPayTest = false;

        }




    }

    private MyTools(){

    }

    public boolean getIsTestAd()
    {
        return isTestAd;
    }

    public boolean getIsOpenResumeAd()
    {
        return isOpenResumeAd;
    }

    public boolean getIsRelease()
    {
        return m_isRelease;
    }
    public boolean getIsPayMgrTest(){return isPayTest;}
}
