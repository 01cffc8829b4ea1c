/*
 * Gathers device and app facts from one Context: permission checks, package version, the CPU model
 * line, the Wi-Fi MAC, a device id, the network type, screen metrics and Wi-Fi connection details.
 * Many queries catch their own exceptions or check for null and return a fallback such as false,
 * null, -1 or "Unknown" instead of throwing. getIMEI builds on getMac and hasPermission,
 * getAccesstype builds on hasPermission, and the four screen getters share getDisplay. getTest
 * calls most of the others and joins their results into one labelled multi-line report.
 */
package com.ixdeza.masktimer.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lanbelia.android.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class EnvironmentUtil {

    /**
     * Source of the package manager and system services for every method except the
     * ConnectivityManager lookup in getAccesstype, which uses its parameter instead.
     */
    private final Context context;

    public EnvironmentUtil(Context context) {
        this.context = context;
    }

    /**
     * 判断权限
     */
    public boolean hasPermission(String permission) {
        // Any exception from the package manager is swallowed, so a failed check reads the same as
        // a permission that is not granted.
        boolean hasPermission = false;
        PackageManager pm = this.context.getPackageManager();
        try {
            if (pm.checkPermission(permission, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
                hasPermission = true;
        } catch (Exception e) {
        }
        return hasPermission;
    }

    /**
     * 获取当前应用包信息
     */
    public PackageInfo getPackageInfo() {
        PackageManager pm = this.context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for the basic package record only; any exception leaves null, which
            // getAppVersionName turns into null and getAppVersionCode into -1.
            packageInfo = pm.getPackageInfo(this.context.getPackageName(), 0);
        } catch (Exception e) {
        }
        return packageInfo;
    }

    /**
     * 获取当前应用版本名称 eg:1.0.0
     */
    public String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return null;
        }
        return info.versionName;
    }

    /**
     * 获取当前应用版本码 eg:100
     */
    public int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return -1;
        }
        return info.versionCode;
    }

    /**
     * 获取CPU型号
     */
    public String getCpuInfo() {
        String cpuModel = null;
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            if (fr != null) {
                BufferedReader br = new BufferedReader(fr, 1024);
                cpuModel = br.readLine();
                br.close();
                fr.close();
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        // Only the first line of /proc/cpuinfo is kept, and a failed read leaves null. The model
        // is the trimmed text after the first colon, so "Processor : ARMv7" gives "ARMv7"; with no
        // colon, indexOf returns -1 and substring(0) keeps the whole trimmed line.
        if (cpuModel != null) {
            int position = cpuModel.indexOf(':');
            cpuModel = cpuModel.substring(position + 1).trim();
        }
        return cpuModel;

    }

    /**
     * 获取物理网卡mac
     */
    public String getMac() {
        String mac = null;
        try {
            // The service lookup and the MAC read share one catch, so a missing Wi-Fi service or
            // any other exception yields null.
            WifiManager wifi = (WifiManager) this.context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * 得到IMEI号或者Mac地址
     */
    public String getIMEI() {
        String imei = "";
        // getMac runs first, even on the path that ends up returning null.
        String mac = getMac();
        TelephonyManager telephonyManager = (TelephonyManager) this.context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the result is null and the MAC is not used.
        if (telephonyManager == null) {
            imei = null;
        } else {
            try {
                // The device id is read only when READ_PHONE_STATE is granted; otherwise imei
                // stays "", which the empty check below replaces with the MAC.
                if (hasPermission(Manifest.permission.READ_PHONE_STATE))
                    imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
            }
            // A null or empty id falls back to the MAC, which can itself be null.
            if (TextUtils.isEmpty(imei)) {
                imei = mac;
            }
            LogUtil.i("imei", "imei=" + imei);
            LogUtil.i("imei", "mac=" + mac);
            return imei;
        }
        return imei;
    }

    /**
     * 获取网络接入类型
     *
     * @return [0] 为 "Wi-Fi"、"2G/3G" 或 "Unknown"；[1] 为移动网络子类型名称，默认 "Unknown"
     */
    public String[] getAccesstype(Context mContext) {
        // Both slots start as "Unknown" and change only when a connected network is found. The
        // permission is checked through the stored context, while the ConnectivityManager comes
        // from mContext.
        String[] access_typeString = {"Unknown", "Unknown"};
        boolean permission = hasPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        if (!permission) {
            access_typeString[0] = "Unknown";
        } else {
            // 手机网络类型
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                access_typeString[0] = "Unknown";
            } else {
                NetworkInfo wifiNetInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // a device without Wi-Fi or without a mobile network has no NetworkInfo for it
                NetworkInfo.State wifiState = wifiNetInfo == null ? null : wifiNetInfo.getState();
                // Wi-Fi is checked first, so with Wi-Fi and mobile both connected the result is
                // {"Wi-Fi", "Unknown"}; only a connected mobile network fills slot 1 with its
                // subtype name.
                if (wifiState == NetworkInfo.State.CONNECTED) {
                    access_typeString[0] = "Wi-Fi";
                } else {
                    NetworkInfo netInfo = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State gprs = netInfo == null ? null : netInfo.getState();
                    if (gprs == NetworkInfo.State.CONNECTED) {
                        access_typeString[0] = "2G/3G";
                        access_typeString[1] = netInfo.getSubtypeName();

                    }
                }
            }
        }
        return access_typeString;
    }

    /**
     * @return Display
     */
    public Display getDisplay() {
        WindowManager windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        // The WindowManager is used without a null check, unlike the screen getters, which do
        // check the Display they get back.
        return windowManager.getDefaultDisplay();
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // -1 marks a missing display; otherwise the value is the pixel width from the default
        // display's metrics. The height, density and DPI getters below follow the same pattern.
        int width = -1;
        Display display = getDisplay();
        if (display != null) {
            DisplayMetrics dMetrics = new DisplayMetrics();
            display.getMetrics(dMetrics);
            width = dMetrics.widthPixels;
        }
        return width;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight() {
        int height = -1;
        Display display = getDisplay();
        if (display != null) {
            DisplayMetrics dMetrics = new DisplayMetrics();
            display.getMetrics(dMetrics);
            height = dMetrics.heightPixels;
        }
        return height;
    }

    /**
     * 获取屏幕密度
     */
    public float getScreenDensity() {
        float density = -1;
        Display display = getDisplay();
        if (display != null) {
            DisplayMetrics dMetrics = new DisplayMetrics();
            display.getMetrics(dMetrics);
            density = dMetrics.density;
        }
        return density;
    }

    /**
     * 获取屏幕密度DPI
     */
    public float getScreenDensityDpi() {
        // densityDpi is an int and is widened to float on return, so a DPI of 480 comes back as
        // 480.0.
        int densityDpi = -1;
        Display display = getDisplay();
        if (display != null) {
            DisplayMetrics dMetrics = new DisplayMetrics();
            display.getMetrics(dMetrics);
            densityDpi = dMetrics.densityDpi;
        }
        return densityDpi;
    }

    /**
     * Builds one line per Wi-Fi fact, each ending in "\n\r". The status text stays empty unless
     * the Wi-Fi state is WIFI_STATE_ENABLED.
     */
    private String getInfo() {
        // 获取wifi信息
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String macText = info.getMacAddress();
        String ipText = intToIp(info.getIpAddress());
        // 获取当前wifi状态
        String status = "";
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            status = "WIFI_STATE_ENABLED";
        }
        // 获取当前连接的wifi名字
        String currentWifiName = info.getSSID();
        // 获取当前连接wifi的网络id
        int network_id = info.getNetworkId();
        // 获取当前连接的wifi的连接速度
        int current_speed = info.getLinkSpeed();
        String resultString = "mac：" + macText + "\n\rip：" + ipText + "\n\rwifi status :"
                + status + "\n\rssid :" + currentWifiName + "\n\rnet work id :"
                + network_id + "\n\rconnection speed:" + current_speed + "\n\r";
        return resultString;
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    /**
     * Each label is appended even when its value is empty, and only the value is skipped. The
     * version code and both permission flags are always appended, so a missing package shows -1.
     */
    public String getTest() {
        StringBuilder result = new StringBuilder();
        String nettype = getAccesstype(this.context)[0];
        result.append("网路类型：");
        if (!TextUtils.isEmpty(nettype))
            result.append(nettype);
        result.append("\n IMEI:");
        String imei = getIMEI();
        if (!TextUtils.isEmpty(imei))
            result.append(imei);
        result.append("\n Mac 地址:");
        String mac = getMac();
        if (!TextUtils.isEmpty(mac))
            result.append(mac);
        result.append("\n cpuInfo:");
        String cpuInfo = getCpuInfo();
        if (!TextUtils.isEmpty(cpuInfo))
            result.append(cpuInfo);
        result.append("\n version Name:");
        String versionName = getAppVersionName();
        if (!TextUtils.isEmpty(versionName))
            result.append(versionName);
        result.append("\n version Code:");
        int versionCode = getAppVersionCode();
        result.append(versionCode);
        String permissionPhone = Manifest.permission.READ_PHONE_STATE;
        result.append("\n has permissionPhone:");
        boolean hasPhone = hasPermission(permissionPhone);
        result.append(hasPhone);
        String ACCESS_NETWORK_STATE = Manifest.permission.ACCESS_NETWORK_STATE;
        result.append("\n has ACCESS_NETWORK_STATE:");
        boolean hasnet = hasPermission(ACCESS_NETWORK_STATE);
        result.append(hasnet);
        result.append("\n display:");
        result.append("\n wifi info:");
        String info = getInfo();
        if (!TextUtils.isEmpty(info))
            result.append(info);
        return result.toString();
    }
}
