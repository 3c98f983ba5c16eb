/*
 * Hosts two tabs, SAMP and Minecraft server info, and runs a query task for each server. Query
 * results live in static fields, while sampLoadState and mcLoadState let only one task per server
 * run at a time. The instance is retained across configuration changes, so onActivityCreated runs
 * again on the same object: the first time it loads both servers, later only SAMP, and each time
 * it hands new listeners to the tab classes so their swipe layouts call back into this instance.
 */
package com.valdaria.mobileapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ServerInfoFragment extends Fragment {
    /** SAMP **/
    public SwipeRefreshLayout sampRefreshLayout;
    /**
     * Static, so these values are shared by every instance of the class and outlive any one
     * instance.
     */
    public static String sampAddress;
    public static int sampPort;
    public static long sampPing;
    public static String[] sampInfo;
    public static String[][] sampRules;
    /**
     * 0 means ready; loadSamp starts a task only then.
     */
    byte sampLoadState;
    /** /SAMP **/

    /** Minecraft **/
    public SwipeRefreshLayout mcRefreshLayout;
    public static long mcPing;
    public static String[] mcInfo;
    byte mcLoadState;
    /** /Minecraft **/

    /** Tabs **/
    private FragmentTabHost tabHost;
    /**
     * Kept across recreation because the instance is retained, so the Minecraft query runs once.
     */
    private boolean initialized = false;
    /** /Tabs **/

    public ServerInfoFragment() {
        super();
        this.setRetainInstance(true);
    }

    public void loadSamp() {
        if (sampLoadState == 0 /* Ready */) {
            new SampQueryTask(this).execute();
        }
    }

    public void loadMinecraft() {
        if (mcLoadState == 0 /* Ready */) {
            new MinecraftQueryTask(this).execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragmenttabhost_serverinfo, container, false);
        Context c = this.getContext();

        this.tabHost = (FragmentTabHost) fragmentLayout.findViewById(android.R.id.tabhost);
        // setup must run before addTab, which needs the child manager and content container
        // recorded here.
        this.tabHost.setup(c, this.getChildFragmentManager(), android.R.id.tabcontent);

        this.tabHost.addTab(this.tabHost.newTabSpec("samp_tab").setIndicator(getString(R.string.samp), ContextCompat.getDrawable(c, R.drawable.sampicon)),  SampInfoFragment.class, savedInstanceState);
        this.tabHost.addTab(this.tabHost.newTabSpec("mc_tab").setIndicator(getString(R.string.minecraft), ContextCompat.getDrawable(c, R.drawable.minecrafticon)), MinecraftInfoFragment.class, savedInstanceState);
        return fragmentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (initialized) {
            this.loadSamp();
        } else {
            this.loadSamp();
            this.loadMinecraft();
            this.initialized = true;
        }

        SampInfoFragment.setListener(new SampLoadedListener(this));
        MinecraftInfoFragment.setListener(new McLoadedListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the tab host along with the old view hierarchy, since the retained fragment
        // outlives its views.
        this.tabHost = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the base fragment's field "mChildFragmentManager" through reflection
        try {
            // The field is looked up by name. If the base class has no field
            // "mChildFragmentManager", the RuntimeException below ends the app.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            // setAccessible allows the private field to be written, and set(this, null) clears it
            // on this instance only.
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
