/*
 * Runs once per process start to prepare app-wide state: it records the default display's density
 * and whether it is turned away from ROTATION_0 into static ScreenInfo fields, assigns
 * kotlinx.coroutines.rx2.b_2.d, then brings stored preferences up to schema version 20 and finally
 * prunes favorites whose ids aren't in IconTable. The migration reads one stored integer and runs
 * a chain of steps, each raising the version so the next step fires. It writes 20 once at the end.
 * attachBaseContext runs before onCreate and installs MultiDex so classes in secondary dex files
 * can load.
 */
package com.brilevel.horns.camera.inter.high.activity;

import base.BaseApplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.ads.custom.properties.HashTagManager;
import com.brilevel.horns.camera.invoke.listener.constraint.TimeStampManager;
import com.brilevel.horns.camera.motion.AppSettings;
import com.brilevel.horns.camera.motion.fragment.ContextHolder;
import com.brilevel.horns.camera.motion.fragment.ScreenInfo;

import core.AppCore;
import m5.IconTable;

import java.util.ArrayList;

public class CameraApp extends BaseApplication {

    @Override
    public final void onCreate() {
        super.onCreate();

        AppCore.getInstance().getClass();
        AppCore.getInstance().getClass();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        ScreenInfo.density = displayMetrics.density;
        ScreenInfo.params = new ScreenInfo.Params();

        // Any rotation other than ROTATION_0 counts as rotated, so 90, 180 and 270 degrees all set
        // rotated to true.
        if (((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation() == Surface.ROTATION_0) {
            ScreenInfo.rotated = false;
        } else {
            ScreenInfo.rotated = true;
        }

        synchronized (ContextHolder.class) {
            synchronized (ContextHolder.class) {
                getApplicationContext();
            }
        }

        kotlinx.coroutines.rx2.b_2.d = kotlinx.coroutines.rx2.b_2.r(this);


        // 保存的版本好和当前版本好一致，就不做什么处理了
        // 若不一致，可以做一些判断处理，比如加载新的内置滤镜等
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored value that isn't an int makes getInt throw ClassCastException; the catch leaves
        // current_version at 0, so such a store is handled like a first launch.
        int current_version = 0;
        try {
            current_version = preferences.getInt("app_pref_current_version", 0);
        } catch (Exception e) {
        }
        // Nothing runs once 20 is stored. Removals queue on this editor and reach storage only at
        // the commit below, while the steps for 7, 17 and 18 write through their own editors with
        // apply().
        if (current_version != 20) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // A fresh install seeds four favorites plus default time stamps and hashtags.
            // current_version stays 0 here, so no later step matches and the code goes straight to
            // writing 20.
            if (current_version == 0) {
                // 第一次打开，默认生成素材
                ArrayList<Integer> layouts = new ArrayList<Integer>();
                int[] layout = {221, 351, 407, 901};

                for(int i=0;i<layout.length;i++){
                    layouts.add(layout[i]);
                }
                AppSettings.setFavorites(this,layouts);
                TimeStampManager.createDefaults(this);  //默认生成个时间戳
                HashTagManager.createDefaults(this);    //默认生成个标签
            }

            // Versions 1 and 2 share this step, which lifts them to 3; from there the following
            // ifs run in order. For example, a stored 6 runs the steps for 6 through 19 in one
            // pass.
            if (current_version > 0 && current_version < 3) {
                int[] stickers = {221, 222, 223, 224, 225};
                AppSettings.addFavorites(this, stickers);

                current_version = 3;
            }

            if (current_version == 3) {
                // add new stickers
                int[] stickers = {226, 227, 301, 302, 303, 304, 305};
                AppSettings.addFavorites(this, stickers);

                current_version = 4;
            }

            if (current_version == 4) {

                // remove clear time shared value.
                editor.remove("app_pref_settings_clear_position_x_key");
                editor.remove("app_pref_settings_clear_position_y_key");

                current_version = 5;
            }

            if (current_version == 5) {
                // add new stickers
                int[] stickers = {228, 229};
                AppSettings.addFavorites(this, stickers);
                current_version = 6;
            }

            if (current_version == 6) {
                // add new stickers
                int[] stickers = {401, 402, 403, 404, 901};
                AppSettings.addFavorites(this, stickers);
                current_version = 7;
            }


            if (current_version == 7) {
                // Clears the per-id division keys for ids 101 to 112 and 211 to 222, the upper
                // bounds being exclusive, and then resets the multifilter choice to "0".
                for (int i = 101; i < 113; ++i) {
                    editor.remove("app_pref_camera_multifilter_division_" + i);
                }
                for (int i = 211; i < 223; ++i) {
                    editor.remove("app_pref_camera_multifilter_division_" + i);
                }
                SharedPreferences.Editor editor_multi_filter = PreferenceManager.getDefaultSharedPreferences(this).edit();

                editor_multi_filter.putString("app_pref_camera_multifilter_key", Integer.toString(0));
                editor_multi_filter.apply();

                int[] stickers = {405, 306, 307};
                AppSettings.addFavorites(this, stickers);

                //删除老版本的filter
                current_version = 8;
            }


            if (current_version == 8) {

                // 删除老板本保存的pref信息
                editor.remove("pref_app_launch_popup_dont_remind");
                editor.remove("pref_mask_index");
                current_version = 9;

            }

            if (current_version == 9) {
                // add new stickers
                int[] stickers = {406, 407, 408};
                AppSettings.addFavorites(this, stickers);

                current_version = 10;
            }

            if (current_version == 10) {
                // remove pref
                editor.remove("pref_mask_index");
                current_version = 11;
            }

            if (current_version == 11) {
                current_version = 12;
            }

            if (current_version == 12) {
                // add new stickers
                int[] stickers = {409, 230, 351, 352, 353, 354, 355};
                AppSettings.addFavorites(this, stickers);
                current_version = 13;
            }

            if (current_version == 13) {
                // add new stickers
                int[] stickers = {359, 356, 357, 358};

                AppSettings.addFavorites(this, stickers);
                current_version = 14;
            }

            if (current_version == 14) {
                editor.remove("pref_app_launch_popup_dont_remind");
                // add new stickers
                int[] stickers = {360, 361};
                AppSettings.addFavorites(this, stickers);
                current_version = 15;
            }

            if (current_version == 15) {
                TimeStampManager.createDefaults(this);
                current_version = 16;
            }

            if (current_version == 16) {
                // remove pref
                editor.remove("pref_mask_index");
                HashTagManager.createDefaults(this);
                current_version = 17;
            }

            // A store at 17 runs this step and the next, so the start-with-camera flag ends false,
            // the same result as starting at 18.
            if (current_version == 17) {
                SharedPreferences.Editor editor_first_filter_guild = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor_first_filter_guild.putBoolean("app_pref_settings_start_with_camera_key", true);
                editor_first_filter_guild.apply();
                current_version = 18;
            }

            if (current_version == 18) {
                SharedPreferences.Editor editor_first_filter_guild = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor_first_filter_guild.putBoolean("app_pref_settings_start_with_camera_key", false);
                editor_first_filter_guild.apply();
                current_version = 19;
            }

            // The last step doesn't raise current_version; the fixed 20 written below ends the
            // chain on every path, the fresh-install one included.
            if (current_version == 19) {
                // add new stickers
                int[] stickers = {362, 363};
                AppSettings.addFavorites(this, stickers);
            }
            // add version data
            editor.putInt("app_pref_current_version", 20);
            editor.commit();
        }

        // With readAgain false, defaults from R.xml.preferences are applied only on the first such
        // call, and keys that already hold a value keep it.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // drop favorites that no longer exist in the icon table
        ArrayList<Integer> list = AppSettings.getFavorites(this);  //原有的数据
        // Unknown ids are gathered first and removed afterwards, because removing from list inside
        // the for-each would throw ConcurrentModificationException.
        ArrayList<Integer> error_list = new ArrayList<>();
        for(Integer item : list){
            boolean is_founded = false;
            // The search covers the first 165 entries of IconTable.entries; a favorite is kept
            // only if one of them carries its id.
            for(int i = 0; i < 165; i++){
                if(IconTable.entries[i].id == item){
                    is_founded = true;
                    break;
                }
            }
            if(!is_founded)
                error_list.add(item);
        }

        if(!error_list.isEmpty()){
            Log.d("FavoriteManager","current favorites = "+ list.toString());
            for(Integer item : error_list){
                // item is an Integer, so this is remove(Object) and deletes by value, not by
                // index. Each call drops one occurrence, and a duplicated unknown id appears twice
                // in error_list, so both copies go.
                list.remove(item);
            }

            // Favorites are rewritten only when at least one id was dropped.
            AppSettings.setFavorites(this,list);  //更新favorite
            Log.d("FavoriteManager","updated favorites = "+ list.toString());
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // super comes first so the application has its base context before MultiDex.install uses
        // it.
        super.attachBaseContext(base);
        // installs the secondary dex files
        MultiDex.install(this);
    }

}
