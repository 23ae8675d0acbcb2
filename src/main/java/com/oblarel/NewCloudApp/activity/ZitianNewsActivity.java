package com.oblarel.NewCloudApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.AndroidBug5497Workaround;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;
import com.oblarel.NewCloudApp.utility.NetUtil;
import com.oblarel.NewCloudApp.utility.Utils;
import com.zf.myzxing.CaptureActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ZitianNewsActivity extends BaseActivity {

    private static int MAX_WIDTH = 0;
    private static boolean hasMeasured = false;
    static String maintitletext;
    static String closetexttitle;
    static RelativeLayout releativebar;
    static RelativeLayout releativeimage;

    private static final String FILENAMES = "headbar";// 参数配置

    private final static String FILENAME = "filename";
    public static RelativeLayout releativeviewpager;


    private float xDown, xUp, ydown, yup;
    private int mEvents;// 用于事件分发：用于判断一次手势事件
    private int mTouchSlop;// 最小识别的滑动距离
    private static int window_width;
    private static RelativeLayout layout_middle;
    boolean isMenuVisible = true;
    static RelativeLayout relativeLayout1;
    private static final int SPEED = 60;
    public static String package_id = "3";
   
    static Context context;

    TextView titledelte;
    private long cachesize;
    public static boolean isResume = false;
    public static boolean ismorebutton = true;

    
    /**
     * Total size of the data partition in bytes. blockSize is a long, so the product is computed
     * in long arithmetic and does not overflow int.
     */
    private static long getEnvironmentSize() {
        File dataDir = Environment.getDataDirectory();
        String path = dataDir.getPath();
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        long totalSize = statFs.getBlockCount() * blockSize;
        return totalSize;
    }
    /**
     * 方法描述：clearSize方法，通过反射释放存储空间以清除缓存
     */
    public static void clearsize(final  Context context, final String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            // The method is looked up by reflection, and any failure, including a missing method
            // or refused permission, is printed and ignored.
            Method method = pm.getClass().getMethod("freeStorageAndNotify",
                    long.class, IPackageDataObserver.class);
            // Asks for one byte less than the total partition size, as returned by
            // getEnvironmentSize.
            long freeSize = getEnvironmentSize() - 1;
            method.invoke(pm,freeSize, new IPackageDataObserver.Stub() {

                @Override
                public void onRemoveCompleted(String packageName, boolean succeeded)
                        throws RemoteException {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives package stats and keeps only the cache size in cachesize. A zero value causes a new
     * query on the next menu open.
     */
    public class PkgSizeObserver extends IPackageStatsObserver.Stub {
        /***
         * 回调函数，
         *
         * @param pStats        返回数据封装在PackageStats对象中
         * @param succeeded     代表调用结果是否成功
         */
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                throws RemoteException {
            cachesize = pStats.cacheSize;
        }
    }

    /**
     * A null package name does nothing. packageName is set in getCurrentVersion, so this must run
     * after it. Reflection failures are printed and ignored.
     */
    public void queryPacakgeSize(String pkgName) throws Exception {
        if (pkgName != null) {
            PackageManager pm = getPackageManager();
            try {
                Method getPackageSizeInfo = pm.getClass().getMethod(
                        "getPackageSizeInfo", String.class,
                        IPackageStatsObserver.class);
                getPackageSizeInfo.invoke(pm, pkgName, new PkgSizeObserver());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private String formateFileSize(long size) {
        return Formatter.formatFileSize(ZitianNewsActivity.this, size);
    }

    public static boolean isonkeydown = false;
    public static boolean isgoback = false;
    boolean isFirst;
    public static float app_version;
    public static float low_version;
    static int num = 0;
    static String counts;
    static boolean flag = false;
    public static boolean isgetcache = false;

    static boolean isrightlist = false;
    public boolean issliding;

    public static LinearLayout layout_right, layout_left;
    static boolean islanfscape = false;
    public static RelativeLayout layout_top, layout_bottom;
    ImageView imageview;
    ImageView releativebutton;

    private ArrayList<View> arrayList;

    public static boolean isviewpager = false;
    static int statusBarHeight = 0;
    public static boolean isonresume = false;

    public static String getheights = "";
    public static String name = "";
    static int numheight = 0;
    static int winowheight = 0;
    static boolean isfix = true;
    public static String orieaention = "0";
    public static String IsRefreshMenu = "0";
    static boolean isflag = false;
    static String barvisibles = "1";
    static String maintitletextcolor = "#ffffff";
    static String TitleBarHeight = "50";
    static String BottomMenuBarHeight = "50";
    static String layouttopcolor = "#00afb2";
    static String menubarcolors = "#b2b2b2";
    static String bottomcolors = "#f8f8f8";
    static String newbottomcolors = "#f8f8f8";
    static String newmenubarcolors = "#b2b2b2";
    static boolean isshowreleativeivset = false;
    static boolean isbackimage = true;
    static String statusbarBgColor = "#000000";
    static String StatusbarBgStyle = "0";
    RelativeLayout releativedelte, releativeupdate, releativezxing, releativeadver, releativeguanyu, relativelayout;
    TextView advertext;
    static TextView textcolse;
    static boolean vivoflag = false;
    TextView backtext;

    private SharedPreferences sharedPrefrence;
    private SharedPreferences sharedPrefrences;

    SimpleAdapter adapter;
    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    Map<String, Object> data = new HashMap<String, Object>();

    SimpleAdapter simpleadapter;

    ProgressBar ivprogresscloud, ivnewprogresscloud;

    static ListView right_listview, left_listview;
    TimeCount timer;
    RelativeLayout layout_releativepage;
    ViewPager viewPager;
    List<ImageView> logos;
    ViewGroup indicator;
    public boolean isontouch = false;

    List<Map<String, String>> receiveDate = new ArrayList<>();
    public String appState = "";
    public String apkname = "";
    String isTimeOut = "0";
    String id = "";
    long lastClickTime = 0;
    static boolean isgetheight = false;

    List<Map<String, String>> receiveDates = new ArrayList<>();
    String CashTimes = "15";
    String CashTimeUnits = "m";
    String times = "";
    String iconlinks = "";
    int delaytime = 4000;


    public static String app_update_url;
    String titleversion = null;
    boolean isversion = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        apps_id = getResources().getString(R.string.appsid);
        initeViews();


        context = this;


        // Everything below reads receiveDate.get(0) directly. The cached config must hold at least
        // one map, or onCreate throws IndexOutOfBoundsException.
        receiveDate = Detail.getCache(null);

        getheights = receiveDate.get(0).get("IsClosePhoneState");
        orieaention = receiveDate.get(0).get("IsLandscape");
        if(receiveDate.get(0).containsKey("StatusbarBgColor")) {
            statusbarBgColor = receiveDate.get(0).get("StatusbarBgColor");
            StatusbarBgStyle = receiveDate.get(0).get("StatusbarBgStyle");
            // Style "1" replaces the status bar colour with fully transparent "#00000000". The
            // resulting colour is stored under statusbarBgColor in FILENAME prefs for later
            // screens.
            if(StatusbarBgStyle.equalsIgnoreCase("1")) {
                statusbarBgColor = "#00000000";
            }
            SharedPreferences.Editor editors = context
                    .getSharedPreferences(FILENAME, Activity.MODE_PRIVATE).edit();
            editors.putString("statusbarBgColor",statusbarBgColor);
            editors.commit();
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature must run before any content view is set. setContentView is deferred
        // to the contentview handler, so this order holds. "0" means the status bar is hidden and
        // the window goes fullscreen.
        if(getheights.equalsIgnoreCase("0")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (orieaention.equalsIgnoreCase("2")) {
                applyKitKatTranslucency();
                String names = Build.MANUFACTURER;
                int height = getHasVirtualKey();

                // vivoflag is set when the real screen height in pixels matches one of these
                // listed values on a vivo or oneplus maker, or for any meitu maker. While it is
                // set, getheight hides the status-bar placeholder and the keyboard resize
                // workaround is skipped.
                if ((height == 2340 || height == 1544 || height == 2280 || height == 2400) && (names.toLowerCase().contains("vivo") || names.toLowerCase().contains("oneplus"))) {
                    vivoflag = true;
                } else if (names.toLowerCase().contains("meitu")) {
                    vivoflag = true;
                } else {
                    vivoflag = false;
                    // The keyboard resize workaround is attached only when vivoflag is false.
                    AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
                }
            }
        } else {
            SharedPreferences preferences = getSharedPreferences(
                    FILENAME, Context.MODE_PRIVATE);
            String fontcolor = preferences.getString("fontColor", "0");
            if(fontcolor.equalsIgnoreCase("1")) {
                ImmersionBar.with(this).statusBarDarkFont(true).init();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                applyKitKatTranslucency();
                String names = Build.MANUFACTURER;
                int height = getHasVirtualKey();
                if ((height == 2340 || height == 1544 || height == 2280 || height ==2400) && (names.toLowerCase().contains("vivo") || names.toLowerCase().contains("oneplus"))) {
                    vivoflag = true;
                } else if(names.toLowerCase().contains("meitu")) {
                    vivoflag = true;
                } else {
                    vivoflag = false;
                    // Landscape-forced configs ("2") also skip the keyboard workaround in this
                    // non-fullscreen branch.
                    if(receiveDate != null  && receiveDate.size() != 0 && receiveDate.get(0).get("IsLandscape").equalsIgnoreCase("2")) {

                    } else {
                        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
                    }
                }
            }
        }
        context = this;
        // Status bar height in px, read once here. getheight and message 26 size releativebar from
        // it. It stays 0 if the lookup fails.
        statusBarHeight = getactionbar();

        getwifi();
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), WtaPushService.class);

        String  tag= getResources().getString(R.string.appsid);
        // Push tags: each comma-separated entry of the appsid resource, plus the fixed tag "全部",
        // so every install also carries that common tag.
        String [] tags = (tag+",全部").split(",");
        Tag[] tagParam = new Tag[tags.length];
        for(int i= 0 ,len=tags.length;i<len;i++){
            Tag t = new Tag();
            t.setName(tags[i]);
            tagParam[i] = t;
        }
        // The tag call gets the current time in milliseconds as its serial number. The returned
        // code is only logged.
        int i = PushManager.getInstance().setTag(this, tagParam, System.currentTimeMillis() + "");
        Log.i("sssss", "i:"+i);
        //启动后台服务
        Intent intent = new Intent(this, MyService.class);
        startService(intent);

        SharedPreferences.Editor editor = getSharedPreferences(
                FILENAMES, Activity.MODE_PRIVATE).edit();
        editor.putBoolean("isweinxin", false);
        editor.commit();
        SharedPreferences preferences = getSharedPreferences(
                "first", Context.MODE_PRIVATE);
        // Read and then immediately overwritten with false, so isFirst is true only on the first
        // launch after install or data clear.
        isFirst = preferences.getBoolean("isfrist", true);
        SharedPreferences.Editor neweditors = preferences.edit();
        neweditors.putBoolean("isfrist", false);
        neweditors.commit();
        String from = "default";
        try {
            // The channel stays "default" when the meta-data lookup throws.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            from = appInfo.metaData.getString("YUNDABAO_CHANNEL");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //首次启动且渠道不是xiaomi时创建桌面快捷方式
        if (isFirst && !from.equalsIgnoreCase("xiaomi")) {
            createDeskShortCut();
        }
        SharedPreferences.Editor editors = getSharedPreferences(
                FILENAME, Activity.MODE_PRIVATE).edit();
        // Clears any pending xml update marker in FILENAME prefs at each start. GetVersionTask
        // sets it again only in update mode "3".
        editors.putString("main", "main");
        editors.putString("xml", "");
        editors.putString("xmlname", "");
        editors.commit();
        getcache();
        getCurrentVersion();
        upgraderemindinfos = getResources().getString(
                R.string.upgraderemindinfo);

        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        sharedPrefrences = getSharedPreferences(FILENAMES, Context.MODE_PRIVATE);

        // On first launch, when the config carries an "xieyi" link starting with "http", the
        // agreement dialog runs first. Page content loads only after the user agrees.
        if(isFirst && receiveDate.get(0).containsKey("xieyi")&&receiveDate.get(0).get("xieyi").startsWith("http")){
            showxieyi();
        }else {
            getcontent();
        }
    }
    /**
     * Agreement dialog. It cannot be cancelled, so getcontent runs only from the agree button.
     * Tapping the text opens the "xieyi" link in NewAboutActivity.
     */
    public void showxieyi(){
        RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_procy, null);
        final AlertDialog buildes = new AlertDialog.Builder(context).create();
        buildes.setCancelable(false);
        buildes.show();
        buildes.getWindow().setContentView(layouts);
        TextView textviewcontent=buildes.findViewById(R.id.textviewcontent);
        TextView view= buildes.findViewById(R.id.textviewtitle);
        textviewcontent.setText(Html.fromHtml(getResources().getString(R.string.yonghuxie)+"<font color = \"#087cfe\">"+getResources().getString(R.string.yinsizeng)+"</font>"+getResources().getString(R.string.xieyi)));
        RelativeLayout dialogagree= buildes.findViewById(R.id.releativereagree);
        dialogagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildes.dismiss();
                getcontent();
            }
        });
        textviewcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(receiveDate.get(0).containsKey("xieyi")&&receiveDate.get(0).get("xieyi").startsWith("http")) {
                    Intent intent=new Intent();
                    intent.putExtra("weburl",receiveDate.get(0).get("xieyi"));
                    intent.setClass(ZitianNewsActivity.this,NewAboutActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Loads the page. Intents carrying "notice" or "notices" skip the startup version check. On M
     * and later the check waits until storage, camera and fine location are all granted; otherwise
     * the permissions are requested with code 100.
     */
    public void getcontent(){
        // The layout is inflated 1000 ms later in contentview. Until then every view field is
        // null, so the static setters must not run before that.
        contentview.sendEmptyMessageDelayed(0, 1000); //   初始化布局相声内容
        if (!getIntent().hasExtra("notice") && !getIntent().hasExtra("notices")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    GetVersionTask gsk = new GetVersionTask();
                    gsk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
                    // titleversion null marks this as the silent startup check. The "already
                    // newest" toast shows only for checks started from the menu.
                    titleversion = null;
                } else {
                    String[] newperms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
                    ActivityCompat.requestPermissions(this, newperms, 100);
                }
            } else {
                GetVersionTask gsk = new GetVersionTask();
                gsk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
                titleversion = null;
            }
        }
    }
    /**
     * Real display height in pixels via getRealMetrics, looked up by reflection. Any failure
     * returns 0, which matches none of the heights tested in onCreate.
     */
    private static int getHasVirtualKey() {
        int dpi = 0;
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }


    /**
     * Inflates the main layout and wires all views. Then it picks the entry route: "notice" opens
     * its weburl, "notices" opens the first menu page, anything else goes through the splash/ad
     * logic in getfullscreen.
     */
    private Handler contentview = new Handler() {
        public void handleMessage(Message msg) {
            setContentView(R.layout.main);
            image = (ImageView) findViewById(R.id.iv);
            releativeviewpager = (RelativeLayout) findViewById(R.id.releativeviewpager);
            ivprogresscloud = (ProgressBar) findViewById(R.id.ivprogresscloud);
            ivnewprogresscloud = (ProgressBar) findViewById(R.id.ivnewprogresscloud);
            releativeadver = (RelativeLayout) findViewById(R.id.releativeadver);
            advertext = (TextView) findViewById(R.id.advertext);

            // PreloadImg "2" hides both progress spinners, "1" shows only the second one, and any
            // other value shows only the first.
            if (receiveDate.get(0).containsKey("PreloadImg")) {
                PreloadImg = receiveDate.get(0).get("PreloadImg");
            }
            if (PreloadImg.equalsIgnoreCase("2")) {
                ivprogresscloud.setVisibility(View.GONE);
                ivnewprogresscloud.setVisibility(View.GONE);
            } else if (PreloadImg.equalsIgnoreCase("1")) {
                ivprogresscloud.setVisibility(View.GONE);
                ivnewprogresscloud.setVisibility(View.VISIBLE);

            } else {
                ivprogresscloud.setVisibility(View.VISIBLE);
                ivnewprogresscloud.setVisibility(View.GONE);
            }
            intent = new Intent();
            getMenu();
            getSet();
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            indicator = (ViewGroup) findViewById(R.id.indicator);
            layout_releativepage = (RelativeLayout) findViewById(R.id.layout_releativepage);
            getMap();
            if (getIntent().hasExtra("notice")) {
                isviewpager = true;
                releativeviewpager.setVisibility(View.GONE);
                // When the status bar is not hidden, FLAG_LAYOUT_IN_SCREEN is cleared so the
                // content lays out below it.
                if(!receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")) {
                    ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                }
                getheight();
                jumpToPage("webview", "webview", getIntent().getStringExtra("weburl"));
            } else if (getIntent().hasExtra("notices")) {
                isviewpager = true;
                releativeviewpager.setVisibility(View.GONE);
                if(!receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")) {
                    ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                }
                getheight();
                jumpToPage("newcloud", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
            } else {
                releativeviewpager.setVisibility(View.GONE);
                getheight();
                getfullscreen();
            }
            // Tapping the overlay over the shifted content closes whichever side menu is open.
            layout_middle_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isrightlist = false;
                    isMenuVisible = true;
                    layout_middle_top.setVisibility(View.GONE);
                    AsynCloseMenu asynCloseMenu = new AsynCloseMenu();
                    asynCloseMenu.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);
                    layout_right.setVisibility(View.GONE);
                    layout_left.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * Stores the current page. Indicator dots are redrawn only when isShowPagecontrol is not "1".
     */
    public void setposition(int i1) {
        nums = i1;
        if (receiveDate == null || !receiveDate.get(0).containsKey("isShowPagecontrol") || !receiveDate.get(0).get("isShowPagecontrol").equalsIgnoreCase("1")) {
            refreshShow();
        }
    }

    int nums;

    /**
     * Only on KitKat and later. It needs context to be this activity.
     */
    public static void applyKitKatTranslucency() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity)context).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Marks the dot at position nums with xto and all others with xtt. logos must already hold one
     * dot per page.
     */
    private void refreshShow() {
        for (int pos = 0; pos < logos.size(); pos++) {
            ImageView image = logos.get(pos);
            if (nums == pos) {
                image.setImageResource(R.drawable.xto);
            } else {
                image.setImageResource(R.drawable.xtt);
            }
        }
    }


    int[] drawables = {R.drawable.firststartimg01, R.drawable.firststartimg02, R.drawable.firststartimg03, R.drawable.firststartimg04, R.drawable.firststartimg05, R.drawable.firststartimg06, R.drawable.firststartimg07};


    /**
     * Builds the first-start pages. FrontSliderImageCount must parse as an integer. 0 is treated
     * as 1, and the count may not exceed the seven entries in drawables or the lookup throws.
     */
    public void initPagerChild() {
        logos = new ArrayList<>();
        arrayList = new ArrayList<View>();
        String shouye = getResources().getString(R.string.FrontSliderImageCount);
        int imageCount = Integer.parseInt(shouye);
        if (imageCount == 0) {
            imageCount = 1;
        }
        for (int i = 0; i < imageCount; i++) {
            View view = getLayoutInflater().inflate(R.layout.page_view, null);
            imageview = (ImageView) view.findViewById(R.id.iv);
            releativebutton = (ImageView) view.findViewById(R.id.releativebutton);
            String isshowbutton = "0";
            if (receiveDate != null ) {
                if (receiveDate.get(0).containsKey("isShowPagecontrol")) {
                    isshowbutton = receiveDate.get(0).get("isShowPagecontrol");
                    Log.i("abouttag", isshowbutton + "isshowbutton");
                }
            }
            // With isShowPagecontrol "0", only the last page gets the close button.
            if (i == imageCount - 1 && isshowbutton.equalsIgnoreCase("0")) {
                releativebutton.setVisibility(View.VISIBLE);
            } else {
                releativebutton.setVisibility(View.GONE);
            }
            releativebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout_releativepage.setVisibility(View.GONE);
                }
            });
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setBackgroundDrawable(getResources().getDrawable(
                    drawables[i]));
            arrayList.add(view);
            // bottom indicator
            ImageView image = new ImageView(this);
            image.setPadding(10, 10, 10, 10);
            indicator.addView(image);
            logos.add(image);
            // The adapter is rebuilt on each pass over the growing list, so after the loop it
            // holds all pages.
            ViewPagerAdapter adapter = new ViewPagerAdapter(arrayList);
            viewPager.setAdapter(adapter);
            setposition(0);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    //当页面滑动，就会调用这个方法
                    setposition(i);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }
        // With isShowPagecontrol "1", tapping anywhere on the last page closes the slider.
        if (receiveDate != null && receiveDate.get(0).containsKey("isShowPagecontrol")&& receiveDate.get(0).get("isShowPagecontrol").equalsIgnoreCase("1")) {
            arrayList.get(arrayList.size() - 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout_releativepage.setVisibility(View.GONE);

                }
            });
        }

    }

    /**
     * The static setters below only post to mHandler, where the view change is applied. They need
     * the content view to be set already.
     */
    public static void setoreatation(String i) {
        Message message = new Message();
        message.what = 100;
        message.obj = i;
        mHandler.sendMessage(message);
    }

    public static void setmaintitlecolor(String colors) {
        Message message = new Message();
        message.what = 101;
        message.obj = colors;
        mHandler.sendMessage(message);
    }

    /**
     * A null or "0" height keeps the previous title bar height. The colour is applied in message
     * 102, and a bad colour falls back to layouttopcolor.
     */
    public static void setTitleBarHeight(String backcolor, String TitleBarHeights) {
        if (TitleBarHeights != null && !TitleBarHeights.equalsIgnoreCase("0")) {
            TitleBarHeight = TitleBarHeights;
        }
        Message message = new Message();
        message.what = 102;
        message.obj = backcolor;
        mHandler.sendMessage(message);
    }


    /**
     * A null or "0" height keeps the previous bottom bar height. The colours are applied in
     * message 103, and bad values fall back to bottomcolors and menubarcolors.
     */
    public static void setBottomBarHeight(String bottombackcolor, String menubarcolor, String BottomMenuHeights) {
        if (BottomMenuHeights != null && !BottomMenuHeights.equalsIgnoreCase("0")) {
            BottomMenuBarHeight = BottomMenuHeights;
        }
        newbottomcolors = bottombackcolor;
        newmenubarcolors = menubarcolor;
        mHandler.sendEmptyMessage(103);
    }

    public static void setshareset(String isvisiable) {
        Message message = new Message();
        message.what = 104;
        message.obj = isvisiable;
        mHandler.sendMessage(message);
    }

    /**
     * Also persisted under statusbarBgColor in FILENAME prefs, so the colour survives a restart.
     */
    public static void setStatusBarCorlor(String corlorinfo) {
        statusbarBgColor = corlorinfo;
        mHandler.sendEmptyMessage(27);
        SharedPreferences.Editor editors = context
                .getSharedPreferences(FILENAME, Activity.MODE_PRIVATE).edit();
        editors.putString("statusbarBgColor",statusbarBgColor);
        editors.commit();
    }
    public static void setStatusbarBgStyle(String barstyle) {
    }
    /**
     * Only "1" switches the status bar to dark icons. The value is also persisted as fontColor,
     * which onCreate reads on the next start.
     */
    public static void setFontColor(String fontColor) {
        Message message = new Message();
        message.what = 28;
        message.obj = fontColor;
        mHandler.sendMessage(message);
        SharedPreferences.Editor editors = context
                .getSharedPreferences(FILENAME, Activity.MODE_PRIVATE).edit();
        editors.putString("fontColor",fontColor);
        editors.commit();
    }
    /**
     * "0" goes fullscreen (message 25). Any other value leaves fullscreen and shows the coloured
     * status-bar placeholder (message 26).
     */
    public static void setfullscreen(String iskey) {
        if(iskey.equalsIgnoreCase("0")) {
            mHandler.sendEmptyMessage(25);
        } else {
            mHandler.sendEmptyMessage(26);
        }
    }

    /**
     * "0" lets the window lay out under the status bar (message 21). Any other value restores
     * normal layout below it (message 22). Both clear isfix.
     */
    public static void getisFixKeyboard(String iskey) {
        if(iskey.equalsIgnoreCase("0")) {
            mHandler.sendEmptyMessage(21);
        } else {
            mHandler.sendEmptyMessage(22);
        }
    }

    boolean iswifi= true;
    /**
     * iswifi is true only when Wi-Fi is connected and NetUtil.detect also passes.
     */
    public void getwifi() {
        if ((NetUtil.isWifiContected(this)
                && NetUtil.detect(this))) {
            iswifi = true;
        } else {
            iswifi = false;
        }
    }


    /**
     * true hides the status-bar placeholder and remembers in isflag whether it was visible. false
     * shows it again only if an earlier call hid a visible bar.
     */
    public static void getreleativebar(boolean flag) {
        if (flag) {
            if (releativebar.isShown()) {
                isflag = true;
            }
            mHandler.sendEmptyMessage(23);

        } else {
            if (isflag) {
                mHandler.sendEmptyMessage(24);
            }

        }
    }

    /**
     * Sizes the status-bar placeholder. On KitKat and later with the status bar not hidden, it
     * matches statusBarHeight and statusbarBgColor, unless style "1" or vivoflag hides it.
     * Otherwise, on listed makers or after message 21, the content height is sampled on pre-draw.
     */
    public static void getheight() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (!getheights.equalsIgnoreCase("0"))) {
            if(StatusbarBgStyle.equalsIgnoreCase("1")|| vivoflag) {
                releativebar.setVisibility(View.GONE);
            } else {
                releativebar.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams releativebar_layoutParams = (RelativeLayout.LayoutParams) releativebar
                        .getLayoutParams();
                releativebar_layoutParams.height = statusBarHeight;
                releativebar.setLayoutParams(releativebar_layoutParams);
                Log.i("abouttag", statusbarBgColor + "statusbarBgColor");
                releativebar.setBackgroundColor(Color
                        .parseColor(statusbarBgColor));
            }

        } else {
        // contains("Le") is case-sensitive and matches any maker name containing that text.
        String name = Build.MANUFACTURER;
            if (name.equalsIgnoreCase("Meizu") || name.contains("Le") || name.contains("vivo")
               || isgetheight){
            ViewTreeObserver vto = layout_middle.getViewTreeObserver();
            numheight = 0;
            winowheight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Samples up to ten pre-draws and removes itself on the eleventh. The
                    // placeholder is shown only when the first sample equals the full display
                    // height with getheights "1". Any later mismatch hides it.
                    if (numheight < 10 ) {
                        int height = layout_middle.getMeasuredHeight();

                        Log.i("getheight", winowheight + "zitian22--" + height);
                        if (height == winowheight && getheights.equalsIgnoreCase("1") && numheight == 0) {
                            barvisibles = "0";
                            releativebar.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams releativebar_layoutParams = (RelativeLayout.LayoutParams) releativebar
                                    .getLayoutParams();
                            releativebar_layoutParams.height = statusBarHeight;
                            releativebar.setLayoutParams(releativebar_layoutParams);
                            Log.i("getheight", winowheight + "zitian--" + height);
                        } else if (height != winowheight) {
                            barvisibles = "1";
                            releativebar.setVisibility(View.GONE);
                        }
                        numheight++;
                    } else {
                        layout_middle.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }


            });
            }
        }

    }


    /**
     * Status bar height via the internal dimen class by reflection. It returns 0 when the field or
     * resource is missing.
     */
    public int getactionbar() {
        int result = 0;

        // 通过反射读取系统状态栏高度
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();

            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return result;
    }

    public static String packageName;

    /**
     * Splash and ad logic. The local ad is the first file in <external storage>/<package>/wta. It
     * is shown only when its length equals the server size stored under "size" and Utils.IsImage
     * accepts it. Otherwise the default splash or no splash is used, depending on PreloadState.
     */
    public void getfullscreen() {
        sharedPrefrences = getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        times = sharedPrefrences.getString(
                "times", "");
        iconlinks = sharedPrefrences.getString(
                "iconlinks", "");
        server_img_size = sharedPrefrences.getLong("size", 0);
        if (times == null || times.length() == 0) {
            times = "4";
        }
        // Splash countdown length in milliseconds, taken from the stored "times" value (default
        // "4"). For "4" it is (4 - 1) * 1000 + 1050 = 4050 ms. The first tick then shows 4050 /
        // 1000 = 4. The last tick comes with 1050 ms left and still shows 1. A non-numeric "times"
        // throws NumberFormatException here.
        delaytime = (Integer.parseInt(times) - 1) * 1000 + 1050;

        timer = new TimeCount(delaytime, 1000);
        String packageName = getPackageName();
        filePath = Environment.getExternalStorageDirectory()
                + "/" + packageName + "/wta";
        File file_dir = new File(filePath);
        if (!file_dir.exists()) {
            file_dir.mkdirs();
        }
        // listFiles returns null when the directory could not be created or read. Both null and
        // empty take the no-ad branches below.
        files = file_dir.listFiles();
        if (files == null || files.length == 0) {
        } else {
            local_img_size = files[0].length();
        }

        String FrontSliderState = getResources().getString(R.string.FrontSliderState);
        // First launch with FrontSliderState "1" shows the intro slider instead of the ad.
        if (isFirst&&FrontSliderState.equalsIgnoreCase("1")) {
            layout_releativepage.setVisibility(View.VISIBLE);
            initPagerChild();
            jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
            getreleativeviewpager(true);

        } else if (files == null || files.length == 0 || local_img_size != server_img_size) {
            // PreloadState "0" skips the splash image and goes straight to the page.
            if (receiveDate.get(0).containsKey("PreloadState") && receiveDate.get(0).get("PreloadState").equalsIgnoreCase("0")) {
                isviewpager = true;
                getreleativeviewpager(true);
                jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());

            } else {
                if(!getheights.equalsIgnoreCase("0")) {
                    // Outside fullscreen mode, full(false) runs before the splash image is shown.
                    full(false);
                }
                isviewpager = true;
                releativeviewpager.setVisibility(View.VISIBLE);
                releativeviewpager.setBackgroundDrawable(getResources().getDrawable(R.drawable.hyu_tp));
                jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
            }
        } else {
            // Both spinners are hidden before the ad shows.
            ivprogresscloud.setVisibility(View.GONE);
            ivnewprogresscloud.setVisibility(View.GONE);
            isviewpager = false;
            img_sd_path = files[0].getAbsolutePath();
            newflag = Utils.IsImage(img_sd_path);
            if (newflag) {
                jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
                try {
                    releativeviewpager.setVisibility(View.VISIBLE);
                    Bitmap bitmap = BitmapFactory.decodeFile(img_sd_path);
                    image.setImageBitmap(bitmap);
                    adverController.sendEmptyMessageDelayed(0, 1000);  //  这里加载广告页 本地图片
                    releativeadver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Skipping the ad cancels the countdown, so onFinish does not run the
                            // same steps again.
                            timer.cancel();
                            releativeadver.setVisibility(View.GONE);
                            isviewpager = true;
                            getreleativeviewpager(true);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The ad is clickable only when a link is stored. Opening it also ends the
                        // splash, just like the skip button.
                        if (iconlinks.length() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("weburl", iconlinks);
                            intent.setClass(ZitianNewsActivity.this, NewAboutActivity.class);
                            startActivity(intent);

                            timer.cancel();
                            releativeadver.setVisibility(View.GONE);
                            isviewpager = true;
                            getreleativeviewpager(true);
                        }
                    }
                });

            } else {

                if (receiveDate.get(0).containsKey("PreloadState") && receiveDate.get(0).get("PreloadState").equalsIgnoreCase("0")) {
                    isviewpager = true;

                    getreleativeviewpager(true);
                    jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());

                } else {
                    if(!getheights.equalsIgnoreCase("0")) {
                        full(false);
                    }
                    isviewpager = true;
                    releativeviewpager.setVisibility(View.VISIBLE);
                    releativeviewpager.setBackgroundDrawable(getResources().getDrawable(R.drawable.hyu_tp));
                    jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
                }

            }
        }


    }

    int resumenum = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, which follows onCreate. Later resumes hide the splash only when
        // no local ad image was shown.
        if (resumenum != 0) {
            if (!newflag) {
                if (releativeviewpager != null) {
                    getreleativeviewpager(true);
                }
            }
        }
        resumenum++;
        // isResume is a one-shot request from elsewhere to rebuild views and reload the first menu
        // page. It is cleared here first.
        if (isResume) {
            isResume = false;
            isgoback = true;
            isonresume = true;
            initeViews();
            getMenu();
            getSet();
            if (receiveDate.get(0).get("IsClosePhoneState").equalsIgnoreCase("0")) {

                full(true);
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Clears only FLAG_FULLSCREEN through the attributes, keeping the other window
                // flags.
                params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(params);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
            jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());

        }

    }

    public static void getreleativeviewpager(boolean flag) {
        if (flag) {
            mHandler.sendEmptyMessage(20);
        }
    }

    /**
     * Legacy launcher broadcast for a home screen shortcut that opens this activity. "duplicate"
     * false asks the launcher not to add a second copy.
     */
    public void createDeskShortCut() {

        // 创建快捷方式的Intent

        Intent shortcutIntent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");

        // 不允许重复创建
        shortcutIntent.putExtra("duplicate", false);

        // 需要现实的名称

        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                getString(R.string.appname));

        // 快捷图片

        Parcelable icon = Intent.ShortcutIconResource.fromContext(
                getApplicationContext(), R.drawable.zitian);

        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        Intent launchIntent = new Intent(getApplicationContext(), ZitianNewsActivity.class);
        // 点击时候启动的intent
        launchIntent.setAction(Intent.ACTION_MAIN);

        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);

        // 发送广播

        sendBroadcast(shortcutIntent);

    }

    /**
     * The static setters below map a boolean or string onto one mHandler code. The codes are
     * listed at mHandler.
     */
    public static void getbackimage(boolean flag) {
        if (flag) {
            mHandler.sendEmptyMessage(11);
        } else {
            mHandler.sendEmptyMessage(10);
        }
    }

    public static void getclosetextview(boolean flag) {
        if (flag) {
            mHandler.sendEmptyMessage(13);
        } else {
            mHandler.sendEmptyMessage(12);
        }
    }

    public static void setmaintitle(String text) {
        maintitletext = text;
        mHandler.sendEmptyMessage(16);
    }


    public static void closetext(String text) {
        closetexttitle = text;
        mHandler.sendEmptyMessage(17);
    }

    public static void getmaintitle(boolean flag) {
        if (flag) {
            mHandler.sendEmptyMessage(14);
        } else {
            mHandler.sendEmptyMessage(15);
        }
    }

    public static void getlayoutright(boolean flag) {
        if (flag) {
            mHandler.sendEmptyMessage(18);
        } else {
            mHandler.sendEmptyMessage(19);
        }

    }

    /**
     * Pager over a fixed list of prebuilt views. Each page object is its own view, which is why
     * isViewFromObject compares identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        // 界面列表
        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        // 销毁arg1位置的界面
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        // 获得当前界面数
        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        // 初始化arg1位置的界面
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(views.get(arg1));
            return views.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    /**
     * Shared handler for all UI changes posted by the static setters. The what codes: 0/1 title
     * bar, 2/3 bottom bar, 4/5 more button, 6/7 title-or-bottom, 8/9 badges, 10/11 back button,
     * 12/13 close text, 14/15 title image or text, 16/17 title texts, 18/19 side menus, 20 end
     * splash, 21/22 keyboard layout, 23/24 status-bar placeholder, 25/26 fullscreen, 27 status
     * colour, 28 font colour, 100 orientation, 101 title colour, 102 title bar, 103 bottom bar,
     * 104 share button.
     */
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    layout_top.setVisibility(View.GONE);

                    break;
                case 1:
                    //显示
                    layout_top.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    layout_bottom.setVisibility(View.GONE);

                    break;
                // The bottom bar stays hidden with one menu entry or none, even when asked to
                // show.
                case 3:
                    //显示
                    if (infosorts.size() > 1) {
                        layout_bottom.setVisibility(View.VISIBLE);
                    } else {
                        layout_bottom.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    ismorebutton = false;
                    leftreleativeivset.setVisibility(View.GONE);
                    releativeivset.setVisibility(View.GONE);
                    break;
                // The more button goes to the side configured by isRightMenu. On the right it
                // stays hidden while the share button (isshowreleativeivset) takes its place; on
                // the left it stays hidden while the back image is shown.
                case 5:
                    ismorebutton = true;
                    if (isRightMenu) {
                        if (!isshowreleativeivset) {
                            Log.i("abouttag", "releativeivsetxiansi");
                            releativeivset.setVisibility(View.VISIBLE);
                        } else {
                            Log.i("abouttag", "yincang");
                            releativeivset.setVisibility(View.GONE);
                        }
                        leftreleativeivset.setVisibility(View.GONE);
                    } else {
                        if (!isbackimage) {
                            leftreleativeivset.setVisibility(View.VISIBLE);
                        } else {
                            leftreleativeivset.setVisibility(View.GONE);
                        }
                        releativeivset.setVisibility(View.GONE);
                    }

                    break;
                case 6:
                    layout_top.setVisibility(View.VISIBLE);
                    layout_bottom.setVisibility(View.GONE);
                    break;
                case 7:
                    layout_top.setVisibility(View.GONE);
                    if (infosorts.size() > 1) {
                        layout_bottom.setVisibility(View.VISIBLE);
                    } else {
                        layout_bottom.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    // Shifted badge slot: index n updates view n + 1. A zero count leaves the
                    // space (INVISIBLE).
                    num = msg.arg1;// 每个角标用自己的位置和数目
                    counts = (String) msg.obj;
                    textviews.get(num + 1).setText(counts + "");
                    if (counts.length() > 0 && !counts.equalsIgnoreCase("0")) {
                        releatives.get(num + 1).setVisibility(View.VISIBLE);
                    } else {
                        releatives.get(num + 1).setVisibility(View.INVISIBLE);
                    }
                    break;
                // Unshifted badge slot: index n updates view n. A zero count removes the space
                // (GONE).
                case 9:
                    num = msg.arg1;// 每个角标用自己的位置和数目
                    counts = (String) msg.obj;
                    textviews.get(num).setText(counts + "");
                    if (counts.length() > 0 && !counts.equalsIgnoreCase("0")) {
                        releatives.get(num).setVisibility(View.VISIBLE);
                    } else {
                        releatives.get(num).setVisibility(View.GONE);
                    }
                    break;
                case 10:
                    back_image.setVisibility(View.INVISIBLE);
                    isbackimage = false;
                    break;
                case 11:
                    back_image.setVisibility(View.VISIBLE);
                    isbackimage = true;
                    break;
                case 12:
                    closetextview.setVisibility(View.GONE);
                    if (!isRightMenu) {
                        if(ismorebutton) {
                            leftreleativeivset.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 13:
                    closetextview.setVisibility(View.VISIBLE);
                    leftreleativeivset.setVisibility(View.GONE);
                    break;
                case 14:
                    iv_title.setVisibility(View.VISIBLE);
                    maintitle.setVisibility(View.GONE);
                    releativemaintitle.setVisibility(View.GONE);
                    if (!isRightMenu) {
                        if(ismorebutton) {
                            leftreleativeivset.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 15:
                    iv_title.setVisibility(View.GONE);
                    maintitle.setVisibility(View.VISIBLE);
                    releativemaintitle.setVisibility(View.VISIBLE);
                    leftreleativeivset.setVisibility(View.GONE);
                    break;
                case 16:
                    maintitle.setText(maintitletext);
                    break;
                case 17:
                    textcolse.setText(closetexttitle);
                    break;
                case 18:
                    if (!isRightMenu) {
                        layout_left.setVisibility(View.VISIBLE);
                        layout_right.setVisibility(View.GONE);
                    } else {
                        layout_right.setVisibility(View.VISIBLE);
                        layout_left.setVisibility(View.GONE);
                    }
                    break;
                case 19:
                    layout_left.setVisibility(View.GONE);
                    layout_right.setVisibility(View.GONE);
                    break;
                // Ends the splash. It applies the configured orientation: "1" follows the sensor,
                // "2" locks landscape, anything else portrait. While isfix is still set it lays
                // out below the status bar, then resizes the placeholder.
                case 20:
                    releativeviewpager.setVisibility(View.GONE);
                    if(orieaention.equalsIgnoreCase("1")) {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    } else if(orieaention.equalsIgnoreCase("2")) {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    if (isfix && !getheights.equalsIgnoreCase("0")) {
                        ((Activity)context).getWindow().clearFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    }
                    getheight();
                    break;
                // Only when the status bar is not hidden: it leaves fullscreen but lays out under
                // and beyond the status bar. getheight then starts the pre-draw sampling, since
                // isgetheight is now set.
                case 21:
                    if(!getheights.equalsIgnoreCase("0")) {
                        WindowManager.LayoutParams attr = ((Activity)context)
                                .getWindow().getAttributes();
                        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        ((Activity)context).getWindow().setAttributes(attr);
                        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        isgetheight = true;
                        if (!isfix || !isviewpager) {
                            getheight();
                        }
                    }

                    isfix = false;
                    break;
                // Restores normal layout below the status bar and hides any splash still showing.
                case 22:
                    releativeviewpager.setVisibility(View.GONE);
                    WindowManager.LayoutParams attr = ((Activity)context)
                            .getWindow().getAttributes();
                    attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ((Activity)context).getWindow().setAttributes(attr);
                    ((Activity)context).getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    ((Activity)context).getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    getheight();
                    isfix = false;
                    break;
                case 23:
                    releativebar.setVisibility(View.GONE);
                    break;
                case 24:
                    releativebar.setVisibility(View.VISIBLE);
                    break;
                case 25:
                    ((Activity)context).getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    releativebar.setVisibility(View.GONE);
                    break;
                // Leaves fullscreen. On KitKat and later it shows the placeholder at status bar
                // height in the current statusbarBgColor, which must be a parseable colour.
                case 26:
                    WindowManager.LayoutParams attrs = ((Activity)context)
                            .getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ((Activity)context).getWindow().setAttributes(attrs);
                    ((Activity)context).getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        releativebar.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams releativebar_layoutParams = (RelativeLayout.LayoutParams) releativebar
                                .getLayoutParams();
                        releativebar_layoutParams.height = statusBarHeight;
                        releativebar.setLayoutParams(releativebar_layoutParams);
                        releativebar.setBackgroundColor(Color
                                .parseColor(statusbarBgColor));
                    }
                    break;
                case 27:
                    applyKitKatTranslucency();
                    getheight();
                    break;
                case 28:
                    String fontColor = msg.obj.toString();
                    if(fontColor.equalsIgnoreCase("1")) {
                        ImmersionBar.with((Activity) context).statusBarDarkFont(true).init();
                    }
                    break;
                case 100:
                    String oreationextr = msg.obj.toString();//屏幕方向
                    if (oreationextr.equalsIgnoreCase("1")) {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    } else if (oreationextr.equalsIgnoreCase("2")) {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }

                    break;
                // A colour string that Color.parseColor rejects falls back to the last LogoColor
                // (maintitletextcolor).
                case 101:
                    String colors = msg.obj.toString();//标题字体颜色
                    try {
                        maintitle.setTextColor(Color
                                .parseColor(colors));
                    } catch (Exception e) {
                        maintitle.setTextColor(Color
                                .parseColor(maintitletextcolor));

                    }
                    break;


                case 102:
                    String backcolor = msg.obj.toString();//工具条的背景色值
                    try {
                        layout_top.setBackgroundColor(Color
                                .parseColor(backcolor));
                        releativebar.setBackgroundColor(Color
                                .parseColor(backcolor));
                    } catch (Exception e) {
                        layout_top.setBackgroundColor(Color
                                .parseColor(layouttopcolor));
                        releativebar.setBackgroundColor(Color
                                .parseColor(layouttopcolor));

                    }
                    // The title bar height is in dp, converted with rounding. Example: 50 dp at
                    // density 2.75 gives (int)(137.5 + 0.5) = 138 px.
                    float SCALE = context.getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams layout_top_layoutParams = layout_top
                            .getLayoutParams();
                    layout_top_layoutParams.height = (int) (Integer
                            .parseInt(TitleBarHeight) * SCALE + 0.5f);

                    layout_top.setLayoutParams(layout_top_layoutParams);
                    break;
                case 103:
                    try {
                        radiogroup.setBackgroundColor(Color
                                .parseColor(newbottomcolors));

                    } catch (Exception e) {

                        radiogroup.setBackgroundColor(Color
                                .parseColor(bottomcolors));
                    }
                    try {
                        viewmenubarline.setBackgroundColor(Color
                                .parseColor(newmenubarcolors));

                    } catch (Exception e) {
                        viewmenubarline.setBackgroundColor(Color
                                .parseColor(menubarcolors));
                    }
                    // The bottom bar, its radio group and its image row all get the same height,
                    // so they stay aligned.
                    SCALE = context.getResources().getDisplayMetrics().density;
                    ViewGroup.LayoutParams layout_bottom_layoutParams = layout_bottom
                            .getLayoutParams();
                    layout_bottom_layoutParams.height = (int) (Integer
                            .parseInt(BottomMenuBarHeight) * SCALE + 0.5f);

                    layout_bottom.setLayoutParams(layout_bottom_layoutParams);
                    ViewGroup.LayoutParams radiogroup_layoutParams = radiogroup
                            .getLayoutParams();
                    radiogroup_layoutParams.height = (int) (Integer
                            .parseInt(BottomMenuBarHeight) * SCALE + 0.5f);

                    radiogroup.setLayoutParams(radiogroup_layoutParams);

                    ViewGroup.LayoutParams releativeimage_layoutParam = releativeimage
                            .getLayoutParams();
                    releativeimage_layoutParam.height = (int) (Integer
                            .parseInt(BottomMenuBarHeight) * SCALE + 0.5f);

                    releativeimage.setLayoutParams(releativeimage_layoutParam);
                    break;
                // "0" hides the share button and brings back the right-side more button, if
                // allowed. Any other value shows share in its place and records that in
                // isshowreleativeivset for message 5.
                case 104:
                    String isvisiable = msg.obj.toString();//控制分享按钮的显示和隐藏
                    if (isvisiable.equalsIgnoreCase("0")) {
                        showreleativeivset.setVisibility(View.GONE);
                        if (isRightMenu) {
                            if(ismorebutton) {
                            releativeivset.setVisibility(View.VISIBLE);
                            }
                        }
                        isshowreleativeivset = false;
                    } else {
                        isshowreleativeivset = true;
                        releativeivset.setVisibility(View.GONE);
                        showreleativeivset.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any open side menu is closed first. hasMeasured is reset so getMAX_WIDTH measures again for
     * the new width. In landscape, the placeholder is hidden when the status bar is shown.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if ( layout_right.isShown() || layout_left.isShown()) {
            isrightlist = false;
            isMenuVisible = true;
            layout_middle_top.setVisibility(View.GONE);
            AsynCloseMenu asynCloseMenu = new AsynCloseMenu();
            asynCloseMenu.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);
            layout_right.setVisibility(View.GONE);
            layout_left.setVisibility(View.GONE);
        }

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            islanfscape = true;
            // In landscape, swipes open menus only when AboutActivity.island is false.
            if (AboutActivity.island) {
                isontouch = true;
            } else {
                isontouch = false;
            }
            hasMeasured = false;
            if (!getheights.equalsIgnoreCase("0")) {
                releativebar.setVisibility(View.GONE);
            }
            Log.i("abouttag", "getmaxwidth1");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            islanfscape = false;
            isontouch = false;
            hasMeasured = false;
            getheight();

        }
    }

    /**
     * Decides whether cached data counts as stale (isgetcache) from the time stored under "time"
     * and a period of CashTimes in unit CashTimeUnits ("d", "h", anything else means minutes).
     * With no stored time it marks stale and stores now. When the period is unset it defaults to
     * 15 minutes. Any parse failure is caught and leaves isgetcache unchanged.
     */
    public void getcache() {
        try {
            sharedPrefrences = getSharedPreferences(FILENAMES, Context.MODE_PRIVATE);
            Date curDate = new Date(System.currentTimeMillis());
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = dfs.format(curDate);
            CashTimes = sharedPrefrences.getString(
                    "CashTimes", "");
            CashTimeUnits = sharedPrefrences.getString(
                    "CashTimeUnits", "");
            times = sharedPrefrences.getString("time", "");

            if (times.equalsIgnoreCase("")) {
                isgetcache = true;
                SharedPreferences.Editor editor = getSharedPreferences(
                        FILENAMES, Activity.MODE_PRIVATE).edit();
                editor.putString("time", time);
                editor.commit();

            } else {
                if (CashTimes.equalsIgnoreCase("")) {
                    CashTimes = "15";
                    CashTimeUnits = "m";
                }
                Date begin = dfs.parse(times);
                Date end = dfs.parse(time);
                // Elapsed milliseconds between two second-resolution timestamps. The stored time
                // is only rewritten when the period has passed, so it always marks the last
                // refresh.
                long eclipse = end.getTime() - begin.getTime();
                float crashtime = Float.parseFloat(CashTimes);
                // Whole days, truncated. 47 hours gives day = 1, so with CashTimes "1" and unit
                // "d" the data is not yet stale: the check is strictly greater.
                long day = eclipse / (24 * 60 * 60 * 1000);
                if (CashTimeUnits.equalsIgnoreCase("d")) {
                    if (day > crashtime) {
                        isgetcache = true;
                        SharedPreferences.Editor editor = getSharedPreferences(
                                FILENAMES, Activity.MODE_PRIVATE).edit();
                        editor.putString("time", time);
                        editor.commit();
                    } else {
                        isgetcache = false;
                    }
                } else if (CashTimeUnits.equalsIgnoreCase("h")) {
                    if (eclipse / (60 * 60 * 1000) > crashtime) {
                        isgetcache = true;
                        SharedPreferences.Editor editor = getSharedPreferences(
                                FILENAMES, Activity.MODE_PRIVATE).edit();
                        editor.putString("time", time);
                        editor.commit();
                    } else {
                        isgetcache = false;
                    }
                } else {
                    // Whole minutes, truncated, compared strictly. 15 min 59 s gives 15, which
                    // does not exceed the default 15; 16 minutes does.
                    long minute = eclipse / (60 * 1000);
                    if (minute > crashtime) {
                        isgetcache = true;
                        SharedPreferences.Editor editor = getSharedPreferences(
                                FILENAMES, Activity.MODE_PRIVATE).edit();
                        editor.putString("time", time);
                        editor.commit();
                    } else {
                        isgetcache = false;
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the bottom-menu badges saved under "index" and "countes" in FILENAMES prefs. Both
     * are comma lists in matching order, e.g. "0,5" and "3,0". countes needs at least as many
     * entries as index, or the loop throws ArrayIndexOutOfBoundsException. Indexes at or beyond
     * infosorts.size() are skipped.
     */
    public void getMap() {
        sharedPrefrences = getSharedPreferences(FILENAMES, Context.MODE_PRIVATE);
        String index = sharedPrefrences.getString("index", "");
        String count = sharedPrefrences.getString("countes", "");
        if (index.length() > 0) {
            String indexes[] = index.split(",");
            String countes[] = count.split(",");

            for (int i = 0; i < indexes.length; i++) {
                getMap(indexes[i], countes[i]);
                int num = Integer.parseInt(indexes[i]);
                counts = countes[i];
                if (num < infosorts.size()) {
                    // With more than five menu entries, indexes above 3 use the view one slot
                    // further along in textviews/releatives. Example: index 5 updates
                    // textviews.get(6). The same mapping appears in mHandler codes 8 and 9 and in
                    // getqipao.
                    if (infosorts.size() > 5) {
                        if (num > 3) {
                            textviews.get(num + 1).setText(counts + "");
                            if (counts.length() > 0
                                    && !counts.equalsIgnoreCase("0")) {
                                releatives.get(num + 1).setVisibility(
                                        View.VISIBLE);
                            } else {
                                releatives.get(num + 1).setVisibility(
                                        View.INVISIBLE);
                            }
                        } else {
                            textviews.get(num).setText(counts + "");
                            if (counts.length() > 0
                                    && !counts.equalsIgnoreCase("0")) {
                                releatives.get(num).setVisibility(View.VISIBLE);
                            } else {
                                releatives.get(num).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        textviews.get(num).setText(counts + "");
                        if (counts.length() > 0
                                && !counts.equalsIgnoreCase("0")) {
                            releatives.get(num).setVisibility(View.VISIBLE);
                        } else {
                            releatives.get(num).setVisibility(View.GONE);
                        }
                    }
                }

            }
        }
    }

    /**
     * 缓存底部菜单位置及其角标数
     */
    public void getMap(String index, String count) {
        HashMap<String, String> cacheMap = new HashMap<String, String>();
        cacheMap.put("index", index);
        cacheMap.put("count", count);
        Detail.setCache(cacheMap);
    }

    /**
     * Queues the update APK in the public Downloads folder under apkname. The returned download id
     * is stored as "apk" in the downloadapk prefs. apkname must contain a "." or the substring
     * call throws.
     */
    private void initDownloadManager(Uri uri, String apkname) {
        DownloadManager dManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        String newname = apkname.substring(0, apkname.lastIndexOf("."));
        Log.i("initdownload", newname + apkname);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkname);
        request.setDescription("新版本下载");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        long refernece = dManager.enqueue(request);

        SharedPreferences sPreferences = getSharedPreferences("downloadapk", Context.MODE_PRIVATE);
        sPreferences.edit().putString("apkname", apkname).commit();
        sPreferences.edit().putLong("apk", refernece).commit();
    }


    private static final int sleep_time = 3;

    /**
     * Deletes depth-first. A directory can only be removed once its children are gone, so children
     * are deleted before the directory itself.
     */
    public void delete(File file) {
        if (file.isFile()) {
            file.delete();

        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();

            } else {
                for (int i = 0; i < childFiles.length; i++) {
                    delete(childFiles[i]);
                }
                file.delete();
            }
        }
    }

    ImageView image;
    String img_sd_path;

    File[] files;
    long local_img_size = 0;
    long server_img_size = 0;
    String PreloadImg = "0";
    String filePath;
    Boolean newflag = false;


    /**
     * Reads bar sizes and colours from the cached config. TitleBarHeight and BottomMenuBarHeight
     * must parse as integers, and "tihuan" must be a parseable colour, or view setup throws.
     */
    public void getSet() {
        float SCALE = getResources().getDisplayMetrics().density;
        layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        releativebar = (RelativeLayout) findViewById(R.id.releativebar);
        layout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
        releativeimage = (RelativeLayout) findViewById(R.id.releativeimage);
        BottomMenuBarHeight = receiveDate.get(0).get("BottomMenuBarHeight");
        TitleBarHeight = receiveDate.get(0).get("TitleBarHeight");
        ViewGroup.LayoutParams layoutParams = layout_top
                .getLayoutParams();
        // dp to px with rounding, e.g. 50 dp at density 3 gives (int)(150 + 0.5) = 150 px.
        layoutParams.height= (int) (Integer
                .parseInt(receiveDate.get(0).get("TitleBarHeight")) * SCALE + 0.5f);
        layout_top.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layout_bottom_layoutParams = layout_bottom
                .getLayoutParams();
        layout_bottom_layoutParams.height = (int) (Integer
                .parseInt(receiveDate.get(0).get("BottomMenuBarHeight")) * SCALE + 0.5f);
        layout_bottom.setLayoutParams(layout_bottom_layoutParams);

        ViewGroup.LayoutParams radiogroup_layoutParams = radiogroup
                .getLayoutParams();
        radiogroup_layoutParams.height = (int) (Integer
                .parseInt(receiveDate.get(0).get("BottomMenuBarHeight")) * SCALE + 0.5f);
        radiogroup.setLayoutParams(radiogroup_layoutParams);

        ViewGroup.LayoutParams releativeimage_layoutParam = releativeimage
                .getLayoutParams();
        releativeimage_layoutParam.height = (int) (Integer
                .parseInt(receiveDate.get(0).get("BottomMenuBarHeight")) * SCALE + 0.5f);
        menubarcolors = receiveDate.get(0).get("MenuBarLineColor");       //底部的menu边框颜色
        bottomcolors = receiveDate.get(0).get("BottomMenuBarBackColor");  //底部的menu背景色
        releativeimage.setLayoutParams(releativeimage_layoutParam);
        back_image = (RelativeLayout) findViewById(R.id.image);
        back_image.setOnClickListener(this);
        closetextview = (RelativeLayout) findViewById(R.id.closetextview);
        closetextview.setOnClickListener(this);
        layout_middle_top = (RelativeLayout) findViewById(R.id.layout_middle_top);

        layout_middle = (RelativeLayout) findViewById(R.id.layout_middle);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        layout_left = (LinearLayout) findViewById(R.id.layout_left);

        // Optional skin images from the unpacked resource folder. Missing files leave the layout
        // backgrounds and title image untouched.
        String layoutrightpath = imagurlpathunzip+"/szbj.png";
        Bitmap layoutrightdrawable = getImageDrawable(layoutrightpath);
        if(layoutrightdrawable!=null){
            Drawable drawable=new BitmapDrawable(layoutrightdrawable);
            layout_right.setBackground(drawable);
            layout_left.setBackground(drawable);
        }


        right_listview = (ListView) findViewById(R.id.right_listview);
        leftreleativeivset = (RelativeLayout) findViewById(R.id.leftreleativeivset);

        showreleativeivset = (RelativeLayout) findViewById(R.id.showreleativeivset);

        left_listview = (ListView) findViewById(R.id.left_listview);
        releativeivset = (RelativeLayout) findViewById(R.id.releativeivset);

        iv_title = (ImageView) findViewById(R.id.iv_title);
        String maintitlepath = imagurlpathunzip+"/main_title.png";
        Bitmap maintitledrawable = getImageDrawable(maintitlepath);
        if(maintitledrawable!=null){

            iv_title.setImageBitmap(maintitledrawable);

        }


        textcolse = (TextView) findViewById(R.id.textcolse);
        backtext = (TextView) findViewById(R.id.backtext);
        backtext.setText(getResources().getString(R.string.back));

        if (infosorts.size() > 1) {
            layout_bottom.setVisibility(View.VISIBLE);
        } else {
            layout_bottom.setVisibility(View.GONE);

        }

        layout_top.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("tihuan")));
        releativebar.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("tihuan")));
        layouttopcolor = receiveDate.get(0).get("tihuan");

        // The menu sits on the right unless isRightMenu is exactly "0".
        if (receiveDate.get(0).containsKey("isRightMenu") && receiveDate.get(0).get("isRightMenu").equalsIgnoreCase("0")) {
            isRightMenu = false;
        }else {
            isRightMenu = true;
        }
        Log.i("abouttag", isRightMenu + "isRightMenu");

        // With RightMenuIsShow "0" both more buttons stay INVISIBLE, so the title layout keeps its
        // spacing. Otherwise the menu width is measured before the button is shown.
        if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
            releativeivset.setVisibility(View.INVISIBLE);
            leftreleativeivset.setVisibility(View.INVISIBLE);
        } else {
            getMAX_WIDTH();
            if(!isRightMenu) {
                leftreleativeivset.setVisibility(View.VISIBLE);
            } else {
                releativeivset.setVisibility(View.VISIBLE);
            }
        }
        if (receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
            layout_top.setVisibility(View.GONE);
        } else {
            layout_top.setVisibility(View.VISIBLE);
        }
        maintitle = (TextView) findViewById(R.id.maintitle);
        if ( receiveDate != null && receiveDate.size() != 0 && receiveDate.get(0).containsKey("LogoColor")  && receiveDate.get(0).get("LogoColor").length() != 0) {
            maintitle.setTextColor(Color.parseColor(receiveDate.get(0).get("LogoColor")));
            maintitletextcolor = receiveDate.get(0).get("LogoColor");
        }
        releativetitle = (RelativeLayout) findViewById(R.id.releativetitle);
        releativemaintitle = (RelativeLayout) findViewById(R.id.releativemaintitle);
        MyAdapter adapter = new MyAdapter(this, mData, receiveDate, imagurlpathunzip);
        right_listview.setAdapter(adapter);
        left_listview.setAdapter(adapter);
        layout_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Two single-finger downs less than 300 ms apart on the title bar scroll the web
                // page back to the top. Returning false lets the touch continue to the title
                // views.
                switch (arg1.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // 双击标题栏时页面回到顶部
                        if (arg1.getPointerCount() == 1 && arg1.getEventTime() - lastClickTime < 300) {
                            AboutActivity.webView.scrollTo(0,0);
                        }
                        lastClickTime = arg1.getEventTime();
                        break;
                }
                return false;
            }

        });
        releativeivset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cachesize == 0) {
                    try {
                        queryPacakgeSize(packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RelativeLayout.LayoutParams layout_middle_layoutParams = (RelativeLayout.LayoutParams) layout_middle
                        .getLayoutParams();
                layout_right.setVisibility(View.VISIBLE);
                // leftMargin >= 0 means the content is not shifted, so this click opens the menu.
                // Otherwise it closes it and detaches the item listener.
                if (layout_middle_layoutParams.leftMargin >= 0) {
                    right_listview.setOnItemClickListener(listener);
                    AsynMoveRightMenu asynMove = new AsynMoveRightMenu();
                    asynMove.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);

                } else {
                    right_listview.setOnItemClickListener(null);
                    AsynMoveRightMenu asynMove = new AsynMoveRightMenu();
                    asynMove.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SPEED);
                }

            }
        });
        leftreleativeivset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("abouttag", "onclick");

                if (cachesize == 0) {
                    try {
                        queryPacakgeSize(packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RelativeLayout.LayoutParams layout_middle_layoutParams = (RelativeLayout.LayoutParams) layout_middle
                        .getLayoutParams();
                layout_left.setVisibility(View.VISIBLE);
                if (layout_middle_layoutParams.leftMargin >= 0) {
                    left_listview.setOnItemClickListener(listener);
                    AsynMoveLeftMenu asynMove = new AsynMoveLeftMenu();
                    asynMove.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SPEED);
                } else {
                    left_listview.setOnItemClickListener(null);
                    AsynMoveLeftMenu asynMove = new AsynMoveLeftMenu();
                    asynMove.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);
                }

            }
        });
        showreleativeivset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AboutActivity.myPageTitle == null) {
                    AboutActivity.myPageTitle = "";
                }
                // While the wechats resource still equals this placeholder text, the plain system
                // share sheet is used instead of the share SDK.
                if (getResources().getString(R.string.wechats)
                        .equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
                    showshare();
                } else {
                    showShare(false, null);
                }

            }
        });

    }

    public static void getTop() {
        mHandler.sendEmptyMessage(6);
    }

    public static void getBottom() {
        mHandler.sendEmptyMessage(7);
    }

    public static void getTopvisible(boolean IsVisiable) {
        if (!IsVisiable) {
            mHandler.sendEmptyMessage(0);
        } else {
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * "0" hides the more button. Otherwise the menu width is measured before showing it.
     */
    public static void getimageset(String IsMoreVisiable) {
        if (IsMoreVisiable.equalsIgnoreCase("0")) {
            mHandler.sendEmptyMessage(4);
        } else {
            getMAX_WIDTH();
            mHandler.sendEmptyMessage(5);
        }
    }

    public static void getBottomvisible(String IsVisiable) {
        Log.i("abouttag", IsVisiable + "--IsVisiable");
        if (IsVisiable.equalsIgnoreCase("0")) {
            mHandler.sendEmptyMessage(2);
        } else {
            mHandler.sendEmptyMessage(3);
        }
    }

    static boolean isRightMenu = true;

    /**
     * Sizes the middle and right layouts for the side menu on the next pre-draw after the layout
     * exists. layout_middle must already be set.
     */
    public static void getMAX_WIDTH() {
        ViewTreeObserver viewTreeObserver = layout_middle.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener stays registered on every pre-draw. hasMeasured limits it to one
                // measurement until onConfigurationChanged clears the flag again.
                if (!hasMeasured) {
                    float SCALE = context.getResources().getDisplayMetrics().density;
                    int valuePixels =  (int) (150 * SCALE + 0.5f);
                    window_width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_middle
                            .getLayoutParams();
                    layoutParams.width = window_width;

                    layout_middle.setLayoutParams(layoutParams);


                    // Width the side menu may open to: the screen width minus 150 dp. Example:
                    // 1080 px wide at density 3 gives 1080 - (int)(150 * 3 + 0.5) = 1080 - 450 =
                    // 630. Landscape uses half of it (315).
                    MAX_WIDTH = window_width - valuePixels;
                    int rightmargin;
                    if (islanfscape) {
                        rightmargin = MAX_WIDTH / 2;
                    } else {
                        rightmargin = MAX_WIDTH;
                    }
                    ViewGroup.LayoutParams layout_right_layoutParams = layout_right
                            .getLayoutParams();

                    layoutParams.width = window_width;
                        // A negative right margin pushes the hidden right menu outside the screen
                        // edge. The right layout gets exactly that width, so sliding the middle by
                        // the same amount reveals it fully.
                        layoutParams.rightMargin = (-rightmargin);

                    layout_middle.setLayoutParams(layoutParams);
                    layout_right_layoutParams.width = rightmargin;

                    layout_right.setLayoutParams(layout_right_layoutParams);
                    hasMeasured = true;
                }
                return true;

            }


        });

    }

    /**
     * Applies a list of badges. Entries whose index is not below infosorts.size() are dropped
     * before posting. count must have at least as many comma entries as index.
     */
    public void getqipaos(String index, String count) {
        String indexes[] = index.split(",");
        String countes[] = count.split(",");
        for (int i = 0; i < indexes.length; i++) {
            int num = Integer.parseInt(indexes[i]);
            if (num < infosorts.size()) {
                getqipao(indexes[i], countes[i]);
            }
        }
    }

    /**
     * Badge update callable from static code. It picks message 8 (shifted view slot) for index > 3
     * when there are more than five entries, otherwise 9. The count string travels as msg.obj and
     * the index as arg1.
     */
    public static void getqipao(String i, String count) {
        num = Integer.parseInt(i);
        counts = count;
        if (infosorts.size() > 5) {
            if (num > 3) {
                mHandler.sendMessage(mHandler.obtainMessage(8, num, 0, count));
            } else {
                mHandler.sendMessage(mHandler.obtainMessage(9, num, 0, count));
            }
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(9, num, 0, count));
        }
    }

    /**
     * Either upgrade branch opens app_update_url in a browser. The "already newest" toast appears
     * only when the check was started from the menu, which sets titleversion.
     */
    public void checkVersion(String title) {
        if (local_version < low_version) {
            AlertDialog.Builder lowalert = new AlertDialog.Builder(this);
            lowalert.setTitle(R.string.appupgrade).setMessage(upgraderemindinfos)
                    .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(app_update_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.remind, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (local_version < app_version) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.appupgrade).setMessage(R.string.newversion)
                    .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(app_update_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.remind, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alert.create().show();
        } else if (titleversion != null) {
            Toast.makeText(this, R.string.isnewversion, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Restores the bars and more button to the configured defaults before going back in the web
     * view.
     */
    public void getaboutset() {
        getBottomvisible("1");
        if (receiveDate != null && receiveDate.get(0).get("TitleBarIsShow").equalsIgnoreCase("0")) {
            AboutActivity.isheadbar = false;
            getTopvisible(AboutActivity.isheadbar);
        } else {
            AboutActivity.isheadbar = true;
            getTopvisible(AboutActivity.isheadbar);
        }
        if (receiveDate.get(0).get("RightMenuIsShow").equalsIgnoreCase("0")) {
            AboutActivity.morebutton = "0";
            getimageset(AboutActivity.morebutton);
        } else {
            AboutActivity.morebutton = "1";
            getimageset(AboutActivity.morebutton);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("abouttag", "zitianfanhui" + isonkeydown);
        // isonkeydown set elsewhere disables this handling completely.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isonkeydown) {
            sharedPrefrence = getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
            sharedPrefrences = getSharedPreferences(FILENAMES, Context.MODE_PRIVATE);
            String isOpenGps = sharedPrefrence.getString("isOpenGps", "");
            String cookie = sharedPrefrences.getString("cookie", "");
            String BackKeyUseTypes = sharedPrefrences.getString("BackKeyUseTypes", "");
            if (BackKeyUseTypes.length() == 0) {
                BackKeyUseTypes = "0";
            }
            if (cookie.length() == 0) {
                cookie = "0";
            }
            // Back closes the side menus first, then the overflow panel, and only then navigates.
            if ((layout_right != null && layout_right.isShown()) || (layout_left != null && layout_left.isShown())) {
                isrightlist = false;
                isMenuVisible = true;
                layout_middle_top.setVisibility(View.GONE);
                AsynCloseMenu asynCloseMenu = new AsynCloseMenu();
                asynCloseMenu.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);
                layout_right.setVisibility(View.GONE);
                layout_left.setVisibility(View.GONE);
            } else if (releative != null && releative.isShown()) {
                releative.setVisibility(View.GONE);
                poses = 0;
            } else {
                // With no current child activity, back finishes this activity.
                name = getLocalActivityManager().getCurrentId();
                if (name == null) {
                    finish();
                } else if (AboutActivity.webView != null && AboutActivity.webView.canGoBack()) {
                    getaboutset();
                    // BackKeyUseTypes "0" steps back in the web view history. Any other value
                    // hands the step to AboutActivity.getpath.
                    if (BackKeyUseTypes.equalsIgnoreCase("0")) {
                        isgoback = false;
                        AboutActivity.webView.goBack();
                    } else {
                        isgoback = true;
                        AboutActivity.getpath();
                    }
                } else if (name.equalsIgnoreCase(infosorts.get(0).getName() + "0")) {
                    // First back on the home page only shows a toast. task clears isExit after
                    // 2000 ms, so a second back within that window exits. hasTask keeps a single
                    // reset pending.
                    if (!isExit) {
                        isExit = true;
                        Toast.makeText(this, R.string.twoexit, Toast.LENGTH_SHORT).show();
                        Log.i("zitian1", "zitian1");
                        if (!hasTask) {
                            hasTask = true;
                            mHandler.postDelayed(task, 2000);
                            Log.i("zitian2", "zitian2");
                        }
                    } else {
                        // The background service keeps running on exit only when isOpenGps is
                        // "true".
                        if (!isOpenGps.equalsIgnoreCase("true")) {
                            Intent intent = new Intent(this, MyService.class);
                            stopService(intent);
                        }
                        // cookie "1" drops session cookies on exit.
                        if (cookie.equalsIgnoreCase("1")) {
                            CookieSyncManager.createInstance(this);
                            CookieSyncManager.getInstance().startSync();
                            CookieManager.getInstance().removeSessionCookie();
                        }
                        // These per-session header settings are reset so the next start begins
                        // from defaults.
                        SharedPreferences.Editor editor = getSharedPreferences(
                                FILENAMES, Activity.MODE_PRIVATE).edit();
                        editor.putString("HeadBars", "");
                        editor.putString("BackKeyUseTypes", "");
                        editor.putString("ShowCloseButton", "");
                        editor.putString("otherparam", "");
                        editor.putString("cookie", "");
                        editor.putString("backgroundcolors", "");
                        editor.commit();
                        SysApplication.getInstance().exit();
                        // The process is killed before finish returns, so no further lifecycle
                        // callbacks can be relied on after exit.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        finish();
                    }
                } else {
                    radiogroup.check(R.id.radio_first);
                    flag = false;
                    jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
                }
            }
        }
        // Always returns false, including for keys handled above.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // Back button: with no menu open it first closes the overflow panel, then steps
                // back in the web view, then returns to the first tab. With a menu open it only
                // closes the menu.
                if (!layout_right.isShown() && !layout_left.isShown()) {
                    if (releative.isShown()) {
                        releative.setVisibility(View.GONE);
                        poses = 0;
                        break;
                    }
                    getreleativebar(false);
                    if (AboutActivity.webView != null && AboutActivity.webView.canGoBack()) {
                        getaboutset();
                        name = getLocalActivityManager().getCurrentId();
                        isgoback = false;
                        AboutActivity.webView.goBack();
                        break;
                    }
                    name = getLocalActivityManager().getCurrentId();
                    if (!name.equalsIgnoreCase(infosorts.get(0).getName() + "0")) {
                        flag = false;
                        radiogroup.check(R.id.radio_first);
                        jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
                    }
                    break;
                }
                isrightlist = false;
                isMenuVisible = true;
                layout_middle_top.setVisibility(View.GONE);
                AsynCloseMenu asynCloseMenu = new AsynCloseMenu();
                asynCloseMenu.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);
                layout_right.setVisibility(View.GONE);
                layout_left.setVisibility(View.GONE);
                break;
            case R.id.radio_first:
                flag = true;
                // flag and IsRefreshMenu carry the tab's refresh mode ("0", "1" or "3") to the
                // page. Any other or missing value clears flag. The same pattern repeats for every
                // tab below.
                if (infosorts.get(0).getRefreshMenu() != null && infosorts.get(0).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(0).getRefreshMenu() != null && infosorts.get(0).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(0).getRefreshMenu() != null && infosorts.get(0).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("0", infosorts.get(0).getName(), infosorts.get(0).getWeburl());
                break;
            case R.id.radio_news:
                flag = true;
                if (infosorts.get(1).getRefreshMenu() != null && infosorts.get(1).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(1).getRefreshMenu() != null && infosorts.get(1).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(1).getRefreshMenu() != null && infosorts.get(1).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("1", infosorts.get(1).getName(), infosorts.get(1).getWeburl());
                break;
            case R.id.radio_produce:
                flag = true;
                if (infosorts.get(2).getRefreshMenu() != null && infosorts.get(2).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(2).getRefreshMenu() != null && infosorts.get(2).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(2).getRefreshMenu() != null && infosorts.get(2).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("2", infosorts.get(2).getName(), infosorts.get(2).getWeburl());
                break;
            case R.id.radio_about:
                flag = true;
                if (infosorts.get(3).getRefreshMenu() != null && infosorts.get(3).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(3).getRefreshMenu() != null && infosorts.get(3).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(3).getRefreshMenu() != null && infosorts.get(3).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("3", infosorts.get(3).getName(), infosorts.get(3).getWeburl());
                break;
            // With more than five entries this button toggles the overflow panel: odd poses shows
            // it, even hides it. Otherwise it is the fifth tab (index 4). Every other path that
            // hides the panel resets poses to 0 so the next press shows it.
            case R.id.radio_more:
                if (infosorts.size() > 5) {
                    poses++;
                    if (poses % 2 == 0) {
                        releative.setVisibility(View.GONE);
                    } else {
                        releative.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                flag = true;
                if (infosorts.get(4).getRefreshMenu() != null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(4).getRefreshMenu() != null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(4).getRefreshMenu() != null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("4", infosorts.get(4).getName(), infosorts.get(4).getWeburl());
                break;
            case R.id.radio_five:
                releative.setVisibility(View.GONE);
                poses = 0;
                flag = true;
                if (infosorts.get(4).getRefreshMenu() != null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(4).getRefreshMenu() != null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(4).getRefreshMenu() != null && infosorts.get(4).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("4", infosorts.get(4).getName(), infosorts.get(4).getWeburl());
                break;
            case R.id.radio_six:
                releative.setVisibility(View.GONE);
                poses = 0;
                flag = true;
                if (infosorts.get(5).getRefreshMenu() != null && infosorts.get(5).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(5).getRefreshMenu() != null && infosorts.get(5).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(5).getRefreshMenu() != null && infosorts.get(5).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("5", infosorts.get(5).getName(), infosorts.get(5).getWeburl());
                break;
            case R.id.radio_seven:
                releative.setVisibility(View.GONE);
                poses = 0;
                flag = true;
                if (infosorts.get(6).getRefreshMenu() != null && infosorts.get(6).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(6).getRefreshMenu() != null && infosorts.get(6).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(6).getRefreshMenu() != null && infosorts.get(6).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("6", infosorts.get(6).getName(), infosorts.get(6).getWeburl());
                break;
            case R.id.radio_eight:
                releative.setVisibility(View.GONE);
                poses = 0;
                flag = true;
                if (infosorts.get(7).getRefreshMenu() != null && infosorts.get(7).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(7).getRefreshMenu() != null && infosorts.get(7).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(7).getRefreshMenu() != null && infosorts.get(7).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("7", infosorts.get(7).getName(), infosorts.get(7).getWeburl());
                break;
            case R.id.radio_nine:
                releative.setVisibility(View.GONE);
                poses = 0;
                flag = true;
                if (infosorts.get(8).getRefreshMenu() != null && infosorts.get(8).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(8).getRefreshMenu() != null && infosorts.get(8).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(8).getRefreshMenu() != null && infosorts.get(8).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("8", infosorts.get(8).getName(), infosorts.get(8).getWeburl());
                break;
            case R.id.radio_ten:
                flag = true;
                releative.setVisibility(View.GONE);
                poses = 0;
                if (infosorts.get(9).getRefreshMenu() != null && infosorts.get(9).getRefreshMenu().equalsIgnoreCase("0")) {
                    IsRefreshMenu = "0";
                } else if (infosorts.get(9).getRefreshMenu() != null && infosorts.get(9).getRefreshMenu().equalsIgnoreCase("1")) {
                    IsRefreshMenu = "1";
                } else if (infosorts.get(9).getRefreshMenu() != null && infosorts.get(9).getRefreshMenu().equalsIgnoreCase("3")) {
                    IsRefreshMenu = "3";
                } else {
                    flag = false;
                }
                jumpToPage("9", infosorts.get(9).getName(), infosorts.get(9).getWeburl());
                break;
            case R.id.releativerecancel:
                builds.dismiss();
                break;
            // Confirming the xml update passes the version fields from the last GetVersionTask to
            // ProgressDialogActivity.
            case R.id.releativereconfirm:
                builds.dismiss();
                Intent intent = new Intent();
                intent.putExtra("xml", "xml");
                intent.putExtra("xmlname", xmlname);
                intent.putExtra("XmlVersions", XmlVersions);
                intent.putExtra("XmlDataRootUrl", XmlDataRootUrl);
                intent.putExtra("xmlRootPath", xmlRootPath);
                intent.putExtra("ResourceVersion", ResourceVersion);
                intent.setClass(this, ProgressDialogActivity.class);
                startActivity(intent);
                break;
            case R.id.closetextview:
                getaboutset();
                isgoback = true;
                AboutActivity.getpath();
                break;
            case R.id.releative:
                releative.setVisibility(View.GONE);
                poses = 0;
                break;
            default:
                break;
        }
    }


    /**
     * 显示清除缓存对话框
     */
    private Handler showController = new Handler() {
        public void handleMessage(Message msg) {
            showDialog(ZitianNewsActivity.this, 1);

        }
    };
    /**
     * 显示广告页
     */

    private Handler adverController = new Handler() {
        // Shows the ad and starts the countdown. It runs 1000 ms after getfullscreen, once the
        // image has been decoded.
        public void handleMessage(Message msg) {
            releativeadver.setVisibility(View.VISIBLE);
            timer.start();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // ImmersionBar is released only when the cached config has a non-empty statusbarBgColor
        // entry.
        if (receiveDate != null  && receiveDate.size() != 0 && receiveDate.get(0).containsKey("statusbarBgColor")
                && receiveDate.get(0).get("statusbarBgColor").length() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ImmersionBar.with(this).destroy();
            }
        }


    }

    /**
     * id 1 asks before clearing the cache; confirming calls clearsize and resets cachesize so the
     * size is queried again. id 2 offers the xml update; its buttons are handled in onClick
     * through their view ids.
     */
    public void showDialog(Context context, int id) {
        switch (id) {
            case 1:
                final String message = context
                        .getResources().getString(
                                R.string.isclear);
                final String caches = context
                        .getResources().getString(
                                R.string.cache);
                RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_submitdialog, null);
                final AlertDialog buildes = new AlertDialog.Builder(this).create();
                buildes.show();
                buildes.setCancelable(false);
                buildes.getWindow().setContentView(layouts);
                TextView savetext = (TextView) buildes.findViewById(R.id.savetext);
                savetext.setText(message+caches );
                RelativeLayout dialogcancels = (RelativeLayout) buildes.findViewById(R.id.dialogcancels);
                RelativeLayout dialogconfirms = (RelativeLayout) buildes.findViewById(R.id.dialogconfirms);
                dialogcancels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildes.dismiss();
                    }
                });
                dialogconfirms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearsize(ZitianNewsActivity.this, packageName);
                        cachesize = 0;
                        buildes.dismiss();
                    }
                });
                break;
            case 2:
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_xmldialog, null);
                builds = new AlertDialog.Builder(context).create();
                builds.setCancelable(false);
                builds.show();
                builds.getWindow().setContentView(layout);
                TextView updatetextviews = (TextView) builds.findViewById(R.id.updatetextviews);
                if (AlerTexts.length() != 0) {
                    updatetextviews.setText(AlerTexts);
                }
                RelativeLayout dialogcancel = (RelativeLayout) builds.findViewById(R.id.releativerecancel);
                RelativeLayout dialogconfirm = (RelativeLayout) builds.findViewById(R.id.releativereconfirm);
                dialogcancel.setOnClickListener(this);
                dialogconfirm.setOnClickListener(this);
                break;
            default:
                break;
        }
    }


    /**
     * Side menu items act on their type: "3" share, "1" about page, "4" QR scanner, "2" version
     * check, "5" clear cache. Anything else opens the item's web page using its list position as
     * page id.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            if (mData.get(arg2).getType().equalsIgnoreCase("3")) {
                isrightlist = false;
                isMenuVisible = true;
                layout_middle_top.setVisibility(View.GONE);
                layout_right.setVisibility(View.INVISIBLE);
                layout_left.setVisibility(View.GONE);
                // Share waits 100 ms (delayToStartPlay), so the menu close animation has started
                // before the share UI opens.
                AsynCloseMenu asynCloseMenu = new AsynCloseMenu();
                asynCloseMenu.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);

                delayToStartPlay.sendEmptyMessageDelayed(0, 100);
            } else if (mData.get(arg2).getType().equalsIgnoreCase("1")) {
                Intent intent = new Intent(ZitianNewsActivity.this, GuanyuActivity.class);
                startActivity(intent);
            } else if (mData.get(arg2).getType().equalsIgnoreCase("4")) {
                // The scanner needs the camera permission on M and later. If missing it is
                // requested with code 100 and the tap does nothing more.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] perms = {Manifest.permission.CAMERA};
                    if (EasyPermissions.hasPermissions(ZitianNewsActivity.this, perms)) {
                        Intent intent = new Intent(ZitianNewsActivity.this, CaptureActivity.class);
                        startActivity(intent);
                    } else {
                        String[] newperms = {Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(ZitianNewsActivity.this, newperms, 100);
                    }
                } else {
                    Intent intent = new Intent(ZitianNewsActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }
            } else if (mData.get(arg2).getType().equalsIgnoreCase("2")) {
                // Marks this as a menu-started check, so "already newest" is reported. isversion
                // drops the tap while a check is already running.
                titleversion = "title";
                if (!isversion) {
                    if ((NetUtil.isNetworkConnected(ZitianNewsActivity.this)
                            && NetUtil.detect(ZitianNewsActivity.this))) {
                        Toast.makeText(ZitianNewsActivity.this, R.string.checkstart, Toast.LENGTH_SHORT).show();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(ZitianNewsActivity.this, perms)) {
                                GetVersionTask gsk = new GetVersionTask();
                                gsk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
                            } else {
                                String[] newperms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions(ZitianNewsActivity.this, newperms, 100);
                            }
                        } else {
                            GetVersionTask gsk = new GetVersionTask();
                            gsk.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
                        }


                    } else {
                        isversion = false;
                        Toast.makeText(ZitianNewsActivity.this, R.string.notnetworkconnected, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            else if (mData.get(arg2).getType().equalsIgnoreCase("5")) {
                // The cache-clear dialog is posted 100 ms later through showController.
                showController.sendEmptyMessageDelayed(0, 100);
            } else {
                flag = true;
                isrightlist = false;
                isMenuVisible = true;
                layout_middle_top.setVisibility(View.GONE);
                name = mData.get(arg2).getName();
                jumpToPage("" + arg2, mData.get(arg2).getName(), mData.get(arg2).getWeburl());
                layout_right.setVisibility(View.INVISIBLE);
                layout_left.setVisibility(View.GONE);
                AsynCloseMenu asynCloseMenu = new AsynCloseMenu();
                asynCloseMenu.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);

            }
        }
    };

    /**
     * Same share choice as the share button: the system share sheet while the wechats resource is
     * the placeholder, otherwise the share SDK panel.
     */
    private Handler delayToStartPlay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (AboutActivity.myPageTitle == null) {
                AboutActivity.myPageTitle = "";
            }
                if (getResources().getString(R.string.wechats)
                        .equalsIgnoreCase("YOUR_WECHAT_APP_ID")) {
                    showshare();
                } else {
                    showShare(false, null);
                }
        }
    };

    /**
     * System share of "title CRLF url". An empty page title falls back to the app name.
     * AboutActivity.webView must be non-null.
     */
    public void showshare() {
        String info = AboutActivity.webView.getUrl();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String title = AboutActivity.myPageTitle;
        if (title == null || title.equalsIgnoreCase("")) {
            title = getResources().getString(
                    R.string.appname);
        }
        shareIntent
                .putExtra(android.content.Intent.EXTRA_TEXT, title
                        + "\r\n" + info);
        shareIntent
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent,
                getResources().getString(R.string.appname)));
    }


    // 分享
    private void showShare(boolean silent, String platform) {
        // Share SDK panel for the current page. Sina Weibo and SMS get their text rebuilt in
        // ShareContentCustomizeDemo.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        ShowShare share = new ShowShare(this);
        String imagePath = share.initImagePath(this);// 分享的缩略图
        String info = AboutActivity.webView.getUrl();
        String title = AboutActivity.myPageTitle;
        oks.setTitle("" + title);// 标题的名称，根据实际的页面标题设置
        oks.setTitleUrl(info);// 点击标题跳转值
        oks.setImagePath(imagePath);
        oks.setUrl(info);
        oks.setComment(getResources().getString(R.string.share));//备注
        oks.setSite(getResources().getString(
                R.string.appname));// 应用的名称
        oks.setSiteUrl("http://www.appmaker.example");// 应用的下载地址
        oks.setVenueName("appmaker.example");
        oks.setVenueDescription("www.appmaker.example");
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setText(getResources().getString(R.string.appname));
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo());
        oks.show(this);
    }


    static String apps_id;

    // 解析版本号
    String IsWifiUpdates = "true";
    String UpdateModes = "1";
    String AlerTexts = "";
    static float local_version;
    String SvnOnlineVersions = "0";
    String OffLinePackageUrls = "";
    String XmlVersions = "0";
    String XmlDataRootUrl = "";
    String xmlRootPath = "";
    static String local_version_name;
    String xmlname = "";

    /**
     * Packs a dotted version into one comparable number, giving each part three decimal digits.
     * "1.2.3" gives (1 * 1000 + 2) * 1000 + 3 = 1002003. "1.2" gives 1002 and is then padded by
     * the second loop to 1002000, so it compares below "1.2.3". A part above 999 spills into the
     * next part. A non-numeric part throws NumberFormatException.
     */
    private float ToVersion(String version) {
        float sversion = 0;
        String[] array = version.split("\\.");
        for (int i = 0; i < array.length; i++) {
            sversion = sversion * 1000 + Integer.parseInt(array[i]);
        }
        // Pads versions with fewer than three parts, so "2" becomes 2000000 and compares correctly
        // with "1.9.9" = 1009009.
        for (int i = array.length; i < 3; i++) {
            sversion *= 1000;
        }
        return sversion;
    }

    public static String upgraderemindinfos;

    /**
     * Uses the versionname resource unless it is "0", in which case the package versionName is
     * used. Also sets packageName for the cache-size queries.
     */
    public void getCurrentVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            local_version_name = getResources().getString(
                    R.string.versionname);
            if (local_version_name.equalsIgnoreCase("0")) {
                local_version_name = info.versionName;
            }
            local_version = ToVersion(local_version_name);
            packageName = info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    boolean iswificonnect = false;
    String isupdate = "0";

    /**
     * Runs before any child view sees the event. Swipe detection here opens or closes the side
     * menus, then the event is still passed to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                ydown = event.getRawY();
                this.mEvents = MotionEvent.ACTION_DOWN;

                break;

            case MotionEvent.ACTION_UP:
                // Right menu opens on a leftward swipe that starts within 50 px of the right edge.
                // Left menu opens on a rightward swipe starting within 100 px of the left edge.
                // Both need more than 50 px horizontal and under 100 px vertical travel. Neither
                // opens while isontouch is set, the more button is hidden, or the menu sits on the
                // other side.
                xUp = event.getRawX();
//                向左滑动：xUp-xDown<0 --> 向右滑动：xUp-xDown>0
                if(layoutrightshown() && window_width - xDown < 50 && Math.abs(xUp - xDown) > 50 && Math.abs((int) event.getRawY() - ydown) < 100 && !isontouch  && ismorebutton && isRightMenu ) {
                    issliding = true;

                } else  if(layoutleftshown() && xDown < 100 && Math.abs(xUp - xDown) > 50 && Math.abs((int) event.getRawY() - ydown) < 100 && !isontouch  && ismorebutton && !isRightMenu ) {
                    issliding = true;

                }


                //在右侧或者在左侧布局展示的时候点击后隐藏
                if (((window_width - xDown > MAX_WIDTH && !islanfscape) ||
                        (window_width - xDown > MAX_WIDTH / 2&& islanfscape) )&& xUp - xDown > 0
                        && layout_right.isShown()) {
                    // A touch released outside the open menu's area, moving toward the closed
                    // position, marks the menu for closing via isMenuVisible = false.
                    // layoutmiddleshown then runs the close animation further down in this event.
                    isrightlist = false;
                    layout_middle_top.setVisibility(View.GONE);
                    isMenuVisible = false;

                } else if (((xDown > MAX_WIDTH && !islanfscape) || (xDown > MAX_WIDTH / 2 && islanfscape)) && xUp - xDown < 0
                        && layout_left.isShown()) {
                    isrightlist = false;
                    layout_middle_top.setVisibility(View.GONE);
                    isMenuVisible = false;
                }

                // Cache size is queried lazily the first time a menu opens. cachesize == 0 means
                // not yet known or just cleared.
                if (issliding) {
                    if (cachesize == 0) {
                        try {
                            queryPacakgeSize(packageName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    issliding = false;
                    RelativeLayout.LayoutParams layout_middle_layoutParams = (RelativeLayout.LayoutParams) layout_middle
                            .getLayoutParams();
                    if(isRightMenu)  {
                    layout_right.setVisibility(View.VISIBLE);
                        layout_left.setVisibility(View.GONE);
                    // Opens only when the content is not already shifted left (leftMargin >= 0),
                    // so a second swipe does not slide it twice.
                    if (layout_middle_layoutParams.leftMargin >= 0) {
                        right_listview.setOnItemClickListener(listener);
                        AsynMoveRightMenu asynMove = new AsynMoveRightMenu();
                        asynMove.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);

                    } }
                    else {
                        layout_left.setVisibility(View.VISIBLE);
                        layout_right.setVisibility(View.GONE);
                        if (layout_middle_layoutParams.leftMargin >= 0) {
                            left_listview.setOnItemClickListener(listener);
                            AsynMoveLeftMenu asynMove = new AsynMoveLeftMenu();
                            asynMove.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SPEED);

                        }

                    }
                }
                // isrightlist is set by the list touch listener from gettopmenu. Re-attaching the
                // item listener makes taps on a menu opened that way respond.
                if (isrightlist) {
                    if(isRightMenu) {
                        right_listview.setOnItemClickListener(listener);
                    } else {
                        left_listview.setOnItemClickListener(listener);
                    }
                }
                if (layoutmiddleshown()) {
                    isrightlist = false;
                    isMenuVisible = true;
                    layout_middle_top.setVisibility(View.GONE);
                    AsynCloseMenu asynCloseMenu = new AsynCloseMenu();
                    asynCloseMenu.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);
                    layout_right.setVisibility(View.GONE);
                    layout_left.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mEvents = -1;
                break;
            default:
                break;
        }
        // The result of normal dispatch is ignored and true is always returned, so the activity
        // reports every touch as consumed.
        super.dispatchTouchEvent(event);
        return true;

    }

    /**
     * Opens the configured side menu from outside the activity. It measures first, and a touch on
     * the list sets isrightlist so the next ACTION_UP reattaches the item listener.
     */
    public static void gettopmenu() {
        getMAX_WIDTH();
        getlayoutright(true);
        if(isRightMenu) {
        new AsynMoveRightMenu().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, -SPEED);
        right_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isrightlist = true;
                return false;
            }
        });
        }else {
            new AsynMoveLeftMenu().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SPEED);
            left_listview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    isrightlist = true;
                    return false;
                }
            });
        }
    }

    /**
     * Uses the current xUp/xDown pair, so it is only meaningful inside ACTION_UP after xUp has
     * been set. Negative travel means a leftward swipe.
     */
    public boolean layoutrightshown() {
        if (xUp - xDown < 0 && isMenuVisible
        ) {
            return true;
        }
        return false;
    }
    public boolean layoutleftshown() {
        if (xUp - xDown > 0 && isMenuVisible
        ) {
            return true;
        }
        return false;
    }

    public boolean layoutmiddleshown() {
        if (!isMenuVisible) {
            return true;
        }
        return false;
    }

    /**
     * Sina Weibo and SMS get the title and url as plain text. SMS is also sent without an image.
     */
    public class ShareContentCustomizeDemo implements
            ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform,
                            Platform.ShareParams paramsToShare) {
            String info = AboutActivity.webView.getUrl();
            String title = AboutActivity.myPageTitle;

            if (SinaWeibo.NAME.equals(platform.getName())
                    || ShortMessage.NAME.equals(
                    platform.getName())) {
                paramsToShare.setText(title
                        + info);
            }
            if (ShortMessage.NAME.equals(
                    platform.getName())) {
                paramsToShare.setImagePath("");
            }

        }
    }

    static class AsynMoveRightMenu extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            int n;
            // Number of steps is MAX_WIDTH divided by the step size, rounded up. With MAX_WIDTH
            // 630 and step 60: 630 % 60 = 30, so 10 + 1 = 11 steps. The last step overshoots and
            // is clamped in onProgressUpdate. The step must be non-zero or the modulo throws
            // ArithmeticException; every call here passes ±SPEED.
            if (MAX_WIDTH % Math.abs(params[0]) == 0) {
                n = MAX_WIDTH / Math.abs(params[0]);
            } else {
                n = MAX_WIDTH / Math.abs(params[0]) + 1;
            }

            for (int i = 0; i < n; i++) {
                publishProgress(params[0]);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Right menu: negative steps slide the middle layout left until leftMargin reaches
            // -MAX_WIDTH (-MAX_WIDTH / 2 in landscape). Positive steps slide it back but never
            // past 0.
            int leftmargin;
            if (islanfscape) {
                leftmargin = -MAX_WIDTH / 2;
            } else {
                leftmargin = -MAX_WIDTH;
            }
            RelativeLayout.LayoutParams layout_middle_layoutParams = (RelativeLayout.LayoutParams) layout_middle
                    .getLayoutParams();
            if (values[0] > 0) {
                layout_middle_layoutParams.leftMargin = Math.min(layout_middle_layoutParams.leftMargin
                        + values[0], 0);
            }
            else {
                layout_middle_layoutParams.leftMargin = Math.max(layout_middle_layoutParams.leftMargin
                        + values[0], leftmargin);
                layout_middle_top.setVisibility(View.VISIBLE);
            }
            layout_middle.setLayoutParams(layout_middle_layoutParams);
            // layout_middle_top gets the same params as layout_middle, so the tap-catching overlay
            // stays on top of the moved content.
            layout_middle_top.setLayoutParams(layout_middle_layoutParams);

        }
    }

    class AsynCloseMenu extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            int n;
            // Same rounded-up step count as the move tasks. The target margin is clamped per step,
            // so the overshoot of the last step never passes the bound.
            if (MAX_WIDTH % Math.abs(params[0]) == 0) {
                n = MAX_WIDTH / Math.abs(params[0]);
            } else {
                n = MAX_WIDTH / Math.abs(params[0]) + 1;
            }

            for (int i = 0; i < n; i++) {
                publishProgress(params[0]);
            }
            return null;
        }

        /**
         * Closes either menu. Negative steps move leftMargin back toward 0 from either side, since
         * Math.max only lifts negative margins. A positive leftMargin from the left menu would
         * need positive steps, which are capped at MAX_WIDTH / 2.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            RelativeLayout.LayoutParams layout_middle_layoutParams = (RelativeLayout.LayoutParams) layout_middle
                    .getLayoutParams();
            if (values[0] > 0) {
                layout_middle_layoutParams.leftMargin = Math.min(layout_middle_layoutParams.leftMargin
                        + values[0], MAX_WIDTH / 2);
                layout_middle_top.setVisibility(View.VISIBLE);
            }
            else {
                layout_middle_layoutParams.leftMargin = Math.max(layout_middle_layoutParams.leftMargin
                        + values[0], 0);
            }
            layout_middle.setLayoutParams(layout_middle_layoutParams);
            layout_middle_top.setLayoutParams(layout_middle_layoutParams);

        }
    }

    static class AsynMoveLeftMenu extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            int n;
            // Same rounded-up step count. This task also sleeps sleep_time (3 ms) between steps,
            // so the slide stays visible rather than landing in one frame.
            if (MAX_WIDTH % Math.abs(params[0]) == 0) {
                n = MAX_WIDTH / Math.abs(params[0]);
            } else {
                n = MAX_WIDTH / Math.abs(params[0]) + 1;
            }

            for (int i = 0; i < n; i++) {
                publishProgress(params[0]);
                try {
                    Thread.sleep(sleep_time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Left menu: positive steps slide the middle layout right up to MAX_WIDTH. In landscape
         * the limit is MAX_WIDTH / 2 minus 20 dp, e.g. 315 - 60 = 255 at density 3. Negative steps
         * return it to 0.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            float SCALE = context.getResources().getDisplayMetrics().density;
            int valuePixels =  (int) (20 * SCALE + 0.5f);
            int leftmargin;
            if (islanfscape) {
                leftmargin = MAX_WIDTH / 2 - valuePixels;
            } else {
                leftmargin = MAX_WIDTH;
            }
            RelativeLayout.LayoutParams layout_middle_layoutParams = (RelativeLayout.LayoutParams) layout_middle
                    .getLayoutParams();
            if (values[0] > 0) {
                layout_middle_layoutParams.leftMargin = Math.min(layout_middle_layoutParams.leftMargin
                        + values[0], leftmargin);
                layout_middle_top.setVisibility(View.VISIBLE);
            }
            else {
                layout_middle_layoutParams.leftMargin = Math.max(layout_middle_layoutParams.leftMargin
                        + values[0], 0);
            }
            layout_middle.setLayoutParams(layout_middle_layoutParams);
            layout_middle_top.setLayoutParams(layout_middle_layoutParams);

        }
    }

    // 回退事件，退出程序，判断isExit和hasTask
    Runnable task = new Runnable() {
        // Ends the double-back exit window opened in onKeyDown.
        @Override
        public void run() {
            isExit = false;
            hasTask = false;
        }
    };
    AlertDialog builds;

    String ResourceVersion = "0";

    /**
     * 异步获取版本信息，并更新版本 Object:后台获取数据，String:获取数据完成
     */
    class GetVersionTask extends AsyncTask<Integer, Integer, String> {
        private String jsonData;

        /**
         * Waits 1000 ms, then fetches the app record only when a network is connected and
         * NetUtil.detect passes. A null result means offline or failed. apps_id must parse as an
         * integer.
         */
        @Override
        protected String doInBackground(Integer... params) {
            String result = null;
            // isversion stays true from here until the end of onPostExecute, blocking menu-started
            // checks meanwhile.
            isversion = true;
            try {
                Thread.sleep(1000);
                if (NetUtil.isNetworkConnected(ZitianNewsActivity.this) && NetUtil.detect(ZitianNewsActivity.this)) {
                    jsonData = HttpDataUtils
                            .getJsonData("http://api.appinfo.example/Default.aspx?type=app&id="
                                    + Integer.parseInt(apps_id));
                    result = jsonData;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;

        }

        private JSONObject jsonObject;

        /**
         * Parses the first row of "Table" and stores the state fields in FILENAME prefs. A null
         * result or any parse error falls back to defaults that trigger no update: app_version =
         * local_version, no download url, package_id "3", id "0".
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                jsonData = result;
                if (jsonData != null) {
                    jsonObject = new JSONObject(jsonData);
                    JSONArray array = new JSONArray(jsonObject.getString("Table"));
                    JSONObject json_data = array.getJSONObject(0);
                    if(json_data.has("isTimeOut")){
                        isTimeOut = json_data.getString("isTimeOut");
                    }else{
                        isTimeOut = "0";
                    }
                    app_version = ToVersion(json_data.getString("version"));
                    low_version = ToVersion(json_data.getString("version"));
                    if(json_data.getString("UpgradeRemindInfo")!=null && json_data.getString("UpgradeRemindInfo").length() != 0) {
                        upgraderemindinfos = json_data.getString("UpgradeRemindInfo");
                    }
                    if ( json_data.has("SignKey")) {
                        String SignKey = json_data.getString("SignKey");
                        SharedPreferences.Editor editors = getSharedPreferences(
                                FILENAME, Activity.MODE_PRIVATE).edit();
                        editors.putString("SignKey", SignKey);
                        editors.commit();
                    }
                    if(json_data.has("createtime")) {
                        String createtime = json_data.getString("createtime");
                        SharedPreferences.Editor editors = getSharedPreferences(
                                FILENAME, Activity.MODE_PRIVATE).edit();
                        editors.putString("createtime", createtime);
                        editors.commit();
                    }
                    package_id = json_data.getString("package_id");
                    SharedPreferences.Editor editors = getSharedPreferences(
                            FILENAME, Activity.MODE_PRIVATE).edit();
                    editors.putString("package_id", package_id);
                    editors.commit();
                    appState = json_data.getString("appState");
                    apkname = json_data.getString("url");
                    SharedPreferences.Editor editores = getSharedPreferences(
                            FILENAME, Activity.MODE_PRIVATE).edit();
                    editores.putString("isTimeOut", isTimeOut);
                    editores.putString("appState", appState);
                    editores.commit();
                    id = json_data.getString("id");
                    IsWifiUpdates = json_data.getString("IsWifiUpdate");
                    UpdateModes = json_data.getString("UpdateMode");
                    AlerTexts = json_data.getString("AlerText");
                    XmlVersions = json_data.getString("XmlVersion");
                    if (json_data.has("ResourceVersion")) {
                        ResourceVersion = json_data.getString("ResourceVersion");
                    }
                    xmlname = json_data.getString("XmlNames");
                    XmlDataRootUrl = json_data.getString("XmlDataRootUrl");
                    if (json_data.has("XmlDataRootUrl")) {
                        xmlRootPath = json_data.getString("XmlDataRootUrl");
                    }
                    // The download url depends only on apps_id, not on anything returned in the
                    // response.
                    app_update_url = "https://update.appdownload.example/DownLoad/" + apps_id+"/apk"  ;

                } else {
                    app_version = local_version;
                    app_update_url = null;
                    SharedPreferences preferences = getSharedPreferences(
                            FILENAME, Context.MODE_PRIVATE);
                    isTimeOut = preferences.getString("isTimeOut",
                            "");
                    appState = preferences.getString("appState", "");
                    IsWifiUpdates = "true";
                    UpdateModes = "1";
                    AlerTexts = "";
                    SvnOnlineVersions = "0";
                    OffLinePackageUrls = "";
                    XmlVersions = "0";
                    XmlDataRootUrl = "";
                    xmlRootPath = "";
                    xmlname = "";
                    iswifi = true;
                    isupdate = "0";
                    package_id = "3";
                    id = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
                app_version = local_version;
                app_update_url = null;
                appState = "";
                IsWifiUpdates = "true";
                UpdateModes = "1";
                AlerTexts = "";
                SvnOnlineVersions = "0";
                OffLinePackageUrls = "";
                XmlVersions = "0";
                XmlDataRootUrl = "";
                xmlRootPath = "";
                xmlname = "";
                iswifi = true;
                isupdate = "0";
                package_id = "3";
                id = "0";
            }


            // xml resource check, only after a real response. The stored version is reset to the
            // bundled YDBxmlversion, and the cached xml and logo folders are wiped, whenever the
            // bundled version is already at least the server's.
            if (jsonData != null) {
                SharedPreferences preferences = getSharedPreferences(
                        FILENAME, Context.MODE_PRIVATE);

                String XmlVersion = preferences.getString("XmlVersions", "");
                String[] xmls = xmlname.split(",");
                // YDBxmlversion and the server XmlVersion must both parse as floats, or the rest
                // of onPostExecute throws.
                if(Float.parseFloat(getResources()
                        .getString(R.string.YDBxmlversion))>=Float.parseFloat(XmlVersions)){
                    XmlVersion = "";
                    String zipurls = Environment.getExternalStorageDirectory() + "/"
                            + getPackageName() + "/xml";
                    File files = new File(zipurls);
                    if (files.exists()) {
                        File[] filexmls = files.listFiles();
                        for(int i = 0;i<filexmls.length;i++){
                            delete(filexmls[i]);
                        }
                    }
                    String logourlpath = Environment.getExternalStorageDirectory() + "/"
                            + getPackageName() + "/logo";
                    File file_dir = new File(logourlpath);

                    if (file_dir.exists()) {
                        File[] filelogos = file_dir.listFiles();
                        for(int i = 0;i<filelogos.length;i++){
                            delete(filelogos[i]);
                        }
                    }

                }
                // With no stored version, the bundled one is stored, so the next comparison starts
                // from it.
                if (XmlVersion.length() == 0) {
                    XmlVersion = getResources()
                            .getString(R.string.YDBxmlversion);
                    SharedPreferences.Editor editors = getSharedPreferences(
                            FILENAME, Activity.MODE_PRIVATE).edit();
                    editors.putString("XmlVersions", XmlVersion);
                    editors.commit();
                } else {
                    String zipurl = Environment.getExternalStorageDirectory() + "/"
                            + getPackageName() + "/xml";
                    File files = new File(zipurl);
                    if (!files.exists()) {
                        XmlVersion = getResources()
                                .getString(R.string.YDBxmlversion);
                        SharedPreferences.Editor editors = getSharedPreferences(
                                FILENAME, Activity.MODE_PRIVATE).edit();
                        editors.putString("XmlVersions", XmlVersion);
                        editors.commit();
                    } else {
                        File[] filezips = files.listFiles();
                        // Fewer cached files than names in XmlNames counts as incomplete, and the
                        // stored version falls back to the bundled one.
                        if (filezips.length < xmls.length) {
                            XmlVersion = getResources()
                                    .getString(R.string.YDBxmlversion);
                            SharedPreferences.Editor editors = getSharedPreferences(
                                    FILENAME, Activity.MODE_PRIVATE).edit();
                            editors.putString("XmlVersions", XmlVersion);
                            editors.commit();
                        }
                    }

                }
                // isupdate "3" means the stored xml is older than the server's. The update
                // branches below act only on this.
                if (Float.parseFloat(XmlVersion) < Float
                        .parseFloat(XmlVersions)) {
                    isupdate = "3";

                } else {
                    isupdate = "0";
                }

                // With IsWifiUpdate "true" the update needs the Wi-Fi check from getwifi.
                // Otherwise any connection is enough.
                if (IsWifiUpdates.equalsIgnoreCase("true")) {
                    if (iswifi) {
                        iswificonnect = true;
                    } else {
                        iswificonnect = false;
                    }
                } else {
                    if ((NetUtil
                            .isNetworkConnected(ZitianNewsActivity.this))) {
                        iswificonnect = true;
                    } else {
                        iswificonnect = false;
                    }
                }

            }
            // id "-1" and isTimeOut "1" both show a dialog that cannot be cancelled. Its only
            // button ends the process, with appState as the message.
            if (id.equalsIgnoreCase("-1")) {
                RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog, null);
                final AlertDialog buildes = new AlertDialog.Builder(context).create();
                buildes.setCancelable(false);
                buildes.show();
                buildes.getWindow().setContentView(layouts);
                TextView updatetextview = (TextView) buildes.findViewById(R.id.updatetextview);
                updatetextview.setText(getResources().getString(R.string.Remindering));
                TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
                updatetext.setText(appState);
                RelativeLayout dialogcancelremind = (RelativeLayout) buildes.findViewById(R.id.dialogcancelremind);
                RelativeLayout dialogconfirmupdate = (RelativeLayout) buildes.findViewById(R.id.dialogconfirmupdate);
                dialogcancelremind.setVisibility(View.GONE);
                dialogconfirmupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildes.dismiss();
                        SysApplication.getInstance().exit();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

            } else if (isTimeOut.equalsIgnoreCase("1")) {
                // An empty appState is replaced with the isTimeOut text, so the dialog never shows
                // blank.
                if (appState == null || appState.length() == 0) {
                    appState = getResources().getString(
                            R.string.isTimeOut);
                }
                RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog, null);
                final AlertDialog buildes = new AlertDialog.Builder(context).create();
                buildes.setCancelable(false);
                buildes.show();
                buildes.getWindow().setContentView(layouts);
                TextView updatetextview = (TextView) buildes.findViewById(R.id.updatetextview);
                updatetextview.setText(getResources().getString(R.string.Remindering));
                TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
                updatetext.setText(appState);
                RelativeLayout dialogcancelremind = (RelativeLayout) buildes.findViewById(R.id.dialogcancelremind);
                RelativeLayout dialogconfirmupdate = (RelativeLayout) buildes.findViewById(R.id.dialogconfirmupdate);
                dialogcancelremind.setVisibility(View.GONE);
                dialogconfirmupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildes.dismiss();
                        SysApplication.getInstance().exit();
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

            } else if (local_version < low_version) {
                // Below the minimum version the dialog offers a download through DownloadManager.
                // The remind button just dismisses it.
                RelativeLayout layouts = (RelativeLayout) LayoutInflater.from(ZitianNewsActivity.this).inflate(R.layout.layout_updatedialog, null);
                final AlertDialog buildes = new AlertDialog.Builder(context).create();
                buildes.setCancelable(false);
                buildes.show();
                buildes.getWindow().setContentView(layouts);
                TextView updatetextview = (TextView) buildes.findViewById(R.id.updatetextview);
                updatetextview.setText(getResources().getString(R.string.appupgrade));
                TextView updatetext = (TextView) buildes.findViewById(R.id.updatetext);
                updatetext.setText(upgraderemindinfos);
                RelativeLayout dialogcancelremind = (RelativeLayout) buildes.findViewById(R.id.dialogcancelremind);
                RelativeLayout dialogconfirmupdate = (RelativeLayout) buildes.findViewById(R.id.dialogconfirmupdate);
                dialogcancelremind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buildes.dismiss();
                    }
                });
                dialogconfirmupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse(app_update_url);
                        // Without an apk name from the server, the last segment of the package
                        // name is used, e.g. "com.a.b" gives "b.apk". Otherwise ".apk" is
                        // appended.
                        if (apkname == null || apkname.length() == 0) {
                            apkname = getPackageName();
                            apkname = apkname.substring(apkname.lastIndexOf(".") + 1, apkname.length()) + ".apk";
                        } else {
                            apkname = apkname + ".apk";
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            if (EasyPermissions.hasPermissions(ZitianNewsActivity.this, perms)) {
                                 initDownloadManager(uri, apkname);
                            } else {
                                String[] newperms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                new AppSettingsDialog.Builder(ZitianNewsActivity.this)
                                        .setTitle("申请权限")
                                        .setRationale("更新软件，需要用到读写权限，请前往后台设置")
                                        .build().show();
                            }
                        } else {
                             initDownloadManager(uri, apkname);
                        }

                        buildes.dismiss();
                    }
                });

            } else if (!isupdate.equalsIgnoreCase("0") && UpdateModes.equalsIgnoreCase("1")
                    && iswificonnect && jsonData != null) {
                // Update mode "1" asks first, "2" starts the download screen directly, and "3"
                // hands it to MyService through the pending marker in FILENAME prefs.
                showDialog(ZitianNewsActivity.this, 2);
            } else if (!isupdate.equalsIgnoreCase("0") && UpdateModes.equalsIgnoreCase("2") && iswificonnect
                    && jsonData != null) {
                Intent intent = new Intent();
                intent.putExtra("XmlDataRootUrl", XmlDataRootUrl);
                intent.putExtra("xmlRootPath", xmlRootPath);
                intent.putExtra("xmlname", xmlname);
                intent.putExtra("xml", "xml");
                intent.putExtra("XmlVersions", XmlVersions);
                intent.putExtra("ResourceVersion", ResourceVersion);
                intent.setClass(ZitianNewsActivity.this, ProgressDialogActivity.class);
                startActivity(intent);

            } else if (!isupdate.equalsIgnoreCase("0") && UpdateModes.equalsIgnoreCase("3") && iswificonnect
                    && jsonData != null) {
                SharedPreferences.Editor editors = getSharedPreferences(
                        FILENAME, Activity.MODE_PRIVATE).edit();
                editors.putString("xml", "xml");
                editors.putString("xmlname", xmlname);
                editors.putString("xmlRootPath", xmlRootPath);
                editors.putString("XmlDataRootUrl", XmlDataRootUrl);
                editors.putString("XmlVersions", XmlVersions);
                editors.putString("ResourceVersion", ResourceVersion);
                editors.commit();
                Intent intent = new Intent(ZitianNewsActivity.this, MyService.class);
                startService(intent);

            } else if(titleversion!=null) {
                titleversion = null;
                Toast.makeText(ZitianNewsActivity.this, R.string.isnewversion , Toast.LENGTH_LONG).show();
            }
            // Cleared only after all dialogs are set up, so a menu tap during this method is still
            // ignored.
            isversion = false;
            super.onPostExecute(result);
        }


    }

    /**
     * Splash ad countdown. Each tick shows the whole seconds left. onFinish hides the ad and ends
     * the splash, unless a click has already cancelled it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            Log.i("abouttag", "timefinish");
            isviewpager = true;
            releativeadver.setVisibility(View.GONE);
            getreleativeviewpager(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程中显示
            Log.i("abouttag", millisUntilFinished + "time");
            advertext.setText(millisUntilFinished / 1000 + "");
        }
    }

}
