/*
 * Builds a configurable bottom menu and embeds page activities inside this activity group's own
 * window. initeViews loads menu rows, top-menu rows and name/value strings. It reads XML files
 * from a package-named folder on external storage first and falls back to bundled XML resources,
 * then pushes the strings into the Detail cache. getMenu binds the menu views and calls getview,
 * which maps up to ten rows onto eleven radio-button slots with labels, selector icons and colors,
 * so initeViews must run before getMenu and both need a layout holding the menu ids. jumpToPage
 * swaps a started page into the layout_news_main container, while onCreate stores the instance in
 * static fields that the static status-bar helpers read.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.oblarel.NewCloudApp.ansyimage.GetImage;
import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.Detail;
import com.oblarel.NewCloudApp.utility.InfoSort;
import com.oblarel.NewCloudApp.utility.StringName;
import com.zf.myzxing.camera.CameraManager;
import com.zf.myzxing.control.BeepManager;
import com.zf.myzxing.decode.CaptureActivityHandler;
import com.zf.myzxing.decode.InactivityTimer;
import com.zf.myzxing.view.ViewfinderView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * getMenu registers every menu radio button and the releative layout with this object as click
 * listener, and permission results for request code 100 come back through
 * onRequestPermissionsResult below.
 */
public class BaseActivity extends ActivityGroup implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Container that getview hides whenever the menu has five or fewer rows; getMenu also
     * registers it for clicks.
     */
    RelativeLayout releative;
    /**
     * Bottom-menu rows parsed from myxml.xml; static, so every instance shares the list, and
     * getview trims it to at most ten entries.
     */
    static List<InfoSort> infosorts = new ArrayList<>();

    public static RelativeLayout releativetitle;

    /**
     * Top-menu rows parsed from topmenu.xml, each carrying a type attribute instead of an image
     * path.
     */
    List<InfoSort> mData = new ArrayList<>();
    /**
     * Eleven menu containers in slot order, index-aligned with radiobuttons; static and rebuilt by
     * every getMenu call, so the last call wins for all instances.
     */
    public static List<RelativeLayout> releatives;
    /**
     * Eleven label views in the same slot order as radiobuttons, rebuilt by each getMenu call.
     */
    public static List<TextView> textviews;
    public static RelativeLayout back_image;
    public static ImageView iv_set, iv_title;
    public static RelativeLayout leftreleativeivset ;
    public static RelativeLayout releativeivset;
    public static RelativeLayout showreleativeivset;
    public static RelativeLayout releativemaintitle;
    public static RelativeLayout closetextview;

    /**
     * Barcode-scanner state: the viewfinder overlay, an inactivity timer and the decode handler,
     * all left unassigned by this class.
     */
    public ViewfinderView viewfinderView;
    public InactivityTimer inactivityTimer;
    public CaptureActivityHandler handler;

    public static RadioGroup radiogroups;

    public BeepManager beepManager;

    /**
     * Exposes the decode handler as a plain Handler; it returns null until handler is assigned.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Callback for a decoded barcode with its preview bitmap and scale; the body is empty, so a
     * decode does nothing unless a subclass overrides it.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {

    }
    public String url;

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public CameraManager cameraManager;
    public Result savedResultToShow;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Forwards to the viewfinder overlay, so viewfinderView must be assigned before this is called
     * or it throws a NullPointerException.
     */
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this activity with the application-wide list kept by SysApplication.
		SysApplication.getInstance().addActivity(this);
		// Both statics are overwritten by each newly created instance, so setTranslucentStatus and
		// applyKitKatTranslucency always act on the most recently created activity.
		context = this;
		activitys = this;
	}

 
    
	
 
	/**
	 * Resource ids of the right-to-left slide animations, stored for use with page transitions.
	 */
	int slideInAnim = R.anim.from_right_left_in;
	int slideOutAnim = R.anim.from_right_left_out;

	public static String News_Blocks_id;
	static String Slide_Blocks_id;
  /**
   * {@inheritDoc}
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 100 with a non-empty result array is examined; an empty array, as
    // delivered when a request is interrupted, shows nothing.
    if (requestCode == 100&&grantResults.length>0) {
      // Counts denials, e.g. results {GRANTED, DENIED, DENIED} give size 2.
      int size = 0;
      for (int i = 0; i < grantResults.length; i++) {
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          size++;
        }
      }
      // Any denial opens a settings dialog that tells the user some features may not work and
      // points them to the app's permission settings.
      if (size != 0) {//表示有没有赋予

        new AppSettingsDialog.Builder(this)
        .setTitle("申请权限")
        .setRationale("权限缺失可能导致某些功能无法正常使用，请前往设置-权限管理-打开所需权限")
        .build()
        .show();
      }
    }

  }

  /**
   * Returns the same UUID string on every call for an unchanged device. The short id is "35"
   * followed by thirteen single digits, each a field length mod 10; a 7-character BOARD gives 7
   * and a 12-character MODEL gives 2, so the string is always 15 characters long.
   */
  public String getUniquePsuedoID() {
			// Device ID built from the lengths of Build fields, combined with the serial
			String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)  + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
			// Used in place of the serial when it can't be read
			String m_szAndroidID = "serial";
			String m_szLongID;

			try {
				// Build.SERIAL is read by reflection; any exception, including a missing field or
				// a null value whose toString fails, switches to the fixed fallback string.
				m_szLongID = Build.class.getField("SERIAL").get(null).toString();
				// Each int hashCode is widened to a long and fills one half of the 128-bit UUID:
				// the short id gives the high half and the serial gives the low half.
				m_szLongID = new UUID(m_szDevIDShort.hashCode(), m_szLongID.hashCode()).toString();
			} catch (Exception e) {
				m_szLongID = new UUID(m_szDevIDShort.hashCode(), m_szAndroidID.hashCode()).toString();
			}
			return m_szLongID;
    }

    /**
     * Static so callers can reach it without an instance; it needs onCreate to have run on some
     * instance, because context is cast to Activity.
     */
    public static void setTranslucentStatus(boolean on) {
            Window win = ((Activity) context).getWindow();
            WindowManager.LayoutParams winParam = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Sets or clears only the translucent-status bit. With flags 0x0 and on=true the bit
            // is ORed in; on=false ANDs with its complement, so other window flags stay unchanged.
            if(on){winParam.flags |= bits;}else{winParam.flags &= ~bits;}
            win.setAttributes(winParam);
    }

    public static void applyKitKatTranslucency() {
        // FLAG_TRANSLUCENT_STATUS and status-bar tinting need API 19, so older devices leave the
        // window untouched.
        if  (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

      setTranslucentStatus(true);
            // The tint manager is bound to the static activitys instance, the last activity
            // created.
            SystemBarTintManager mTintManager = new SystemBarTintManager(activitys);
            mTintManager.setStatusBarTintEnabled(true);

            // Tints the status bar area with the transparent color resource, so the content under
            // the translucent bar shows through.
            mTintManager.setStatusBarTintResource(R.color.transparent);

    }

  /**
   * Per-slot icon file paths on external storage, checked and normal, filled by initeViews and
   * indexed by slot.
   */
  String[] drawableschecks;
    String[] drawablenomals;

    /**
     * Bundled fallback icons in the same slot order, used when the downloaded file for a slot
     * fails to load.
     */
    int[] newdrawableschecks;
    int[] newdrawablesnomals;

    /**
     * Static and stored as a string, so every instance sees the same value.
     */
    public static String positions = "0";

    /**
     * Static flags shared by all instances; the timer task below clears isExit and sets hasTask
     * when it runs.
     */
    public static Boolean isExit = false;
    public static Boolean hasTask = false;

    public static RadioGroup radiogroup;
    List<RadioButton> radiobuttons;

    /*
     * 初始所有的资源表
     */
    public void initeViews() {

        // Creates the package-named folder on external storage if missing; downloaded XML lives in
        // its xml subfolder and icons in its logo subfolder.
        File file = new File(Environment
                .getExternalStorageDirectory() + "/" + getPackageName());
        if (!file.exists()) {
            file.mkdirs();
        }
        // Checked again after mkdirs because creation can fail; the user then gets a toast from
        // the permissions string and loading continues with the bundled fallbacks.
        if (!file.exists()) {
            Toast.makeText(this, getResources().getString(R.string.permissions), Toast.LENGTH_SHORT).show();
        }
        // Cleared so colors from an earlier call don't survive if the cache is refilled
        // differently.
        if (receiveDate != null && receiveDate.size() != 0) {
            receiveDate.clear();
        }
        // Icon folder for downloaded menu images; its value is also kept in the field for later
        // use.
        imagurlpathunzip = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/logo/";
        Log.i("abouttag", imagurlpathunzip+"imagurlpathunzip");
        // Eleven checked-state icon paths, one per menu slot; index 0 is db_1a.png and index 10 is
        // db_11a.png.
        String[] drawablescheck = {
                imagurlpathunzip + "/db_1a.png",
                imagurlpathunzip + "/db_2a.png",
                imagurlpathunzip + "/db_3a.png",
                imagurlpathunzip + "/db_4a.png",
                imagurlpathunzip + "/db_5a.png",
                imagurlpathunzip + "/db_6a.png",
                imagurlpathunzip + "/db_7a.png",
                imagurlpathunzip + "/db_8a.png",
                imagurlpathunzip + "/db_9a.png",
                imagurlpathunzip + "/db_10a.png",
                imagurlpathunzip + "/db_11a.png"};

        // Eleven normal-state icon paths matching drawablescheck index for index.
        String[] drawablenomal = {
                imagurlpathunzip + "/db_1.png",
                imagurlpathunzip + "/db_2.png",
                imagurlpathunzip + "/db_3.png",
                imagurlpathunzip + "/db_4.png",
                imagurlpathunzip + "/db_5.png",
                imagurlpathunzip + "/db_6.png",
                imagurlpathunzip + "/db_7.png",
                imagurlpathunzip + "/db_8.png",
                imagurlpathunzip + "/db_9.png",
                imagurlpathunzip + "/db_10.png",
                imagurlpathunzip + "/db_11.png"};


         // Bundled checked and normal icons in the same eleven-slot order, used by getview when a
         // downloaded pair can't be decoded.
         newdrawableschecks = new int[]{R.drawable.db_1a, R.drawable.db_2a, R.drawable.db_3a,
                R.drawable.db_4a, R.drawable.db_5a, R.drawable.db_6a,
                R.drawable.db_7a, R.drawable.db_8a,
                R.drawable.db_9a, R.drawable.db_10a, R.drawable.db_11a};
         newdrawablesnomals = new int[]{R.drawable.db_1, R.drawable.db_2, R.drawable.db_3,
                R.drawable.db_4, R.drawable.db_5, R.drawable.db_6,
                R.drawable.db_7, R.drawable.db_8,
                R.drawable.db_9, R.drawable.db_10, R.drawable.db_11,};

        drawablenomals = drawablenomal;
        drawableschecks = drawablescheck;

        infosorts = new ArrayList<>();
        mData = new ArrayList<>();
        newinfosorts = new ArrayList<>();
        // Downloaded XML wins: the true flag reads from external storage and returns null when the
        // folder is missing or empty, or when a file fails to parse.
        infosorts = getXmlInfo(R.xml.myxml, true, "myxml.xml");
        // A second, separate list parsed from the same source; its size still holds the original
        // row count after getview trims infosorts.
        newinfosorts = getXmlInfo(R.xml.myxml, true, "myxml.xml");
        mData = getXmlInfo(R.xml.topmenu, true, "topmenu.xml");
        mNames = getMntXmlInfo(true);
        // Falls back to the bundled myxml resource when the downloaded copy yielded null or no
        // rows.
        if (infosorts == null || infosorts.size() == 0) {
            infosorts = getXmlInfo(R.xml.myxml, false, "myxml.xml");
            newinfosorts = getXmlInfo(R.xml.myxml, false, "myxml.xml");
        }

        if (mData == null || mData.size() == 0) {
            // The bundled branch of getXmlInfo picks its attributes by resource id and never reads
            // the name argument, so topmenu rows still get their type attribute here.
            mData = getXmlInfo(R.xml.topmenu, false, "myxml.xml");
        }
        if (mNames == null || mNames.size() == 0) {
            // The bundled branch never returns null, so mNames is non-null by the loop below.
            mNames = getMntXmlInfo(false);
        }
        // Name-to-value map handed to Detail; when two entries share a name, the later one
        // overwrites the earlier.
        HashMap<String, String> mCache = new HashMap<String, String>();
        for (int i = 0; i < mNames.size(); i++) {
            mCache.put(mNames.get(i).getName(), mNames.get(i).getValue());
        }

        Detail.setCache(mCache);

        // Read back from Detail; getMenu takes its menu colors from the first map in this list.
        receiveDate = Detail.getCache(null);


    }


    public static TextView maintitle;

    TextView textviewfirst, textviewtwo, textviewthree, textviewfour, textviewmore,
            textviewfive, textviewsix, textviewseven, textvieweight, textviewnine, textviewten;
    public RadioButton radio_first, radio_news, radio_produce, radio_about, radio_more, radio_five, radio_six,
            radio_seven, radio_eight, radio_nine, radio_ten;
    /**
     * Six extra buttons whose icons are cleared along with the first six slots when the menu has
     * no images.
     */
    public RadioButton qipaofirst, qipaotwo, qipaothree, qipaofour, qipaofive, qipaosix;
    List<RadioButton> qipaoradiobuttons;
    /**
     * Five views that getview stores in reverse order, so index 0 is viewfive.
     */
    List<View> views;
    RelativeLayout releativefirst, releativetwo, releativethree, releativefour, releativemores,
            releativefive, releativesix, releativeseven, releativeeight, releativenine, releativeten;
    public View viewfirst, viewtwo, viewthree, viewfour, viewfive;
    public static View viewmenubarline;

    RelativeLayout releativemore;
    static int pos;
    /**
     * Static; jumpToPage stores the URL-decoded page address here.
     */
    static String Weburl;

    public void getview() {

        // The order of adds defines the slot index shared by all lists: slots 0-3 are the first
        // four entries, slot 4 is the "more" slot (releativemores, radio_more, textviewmore) and
        // slots 5-10 follow.
        releatives.add(releativefirst);
        releatives.add(releativetwo);
        releatives.add(releativethree);
        releatives.add(releativefour);
        releatives.add(releativemores);

        releatives.add(releativefive);
        releatives.add(releativesix);
        releatives.add(releativeseven);
        releatives.add(releativeeight);
        releatives.add(releativenine);
        releatives.add(releativeten);

        radiobuttons.add(radio_first);
        radiobuttons.add(radio_news);
        radiobuttons.add(radio_produce);
        radiobuttons.add(radio_about);
        radiobuttons.add(radio_more);

        radiobuttons.add(radio_five);
        radiobuttons.add(radio_six);
        radiobuttons.add(radio_seven);
        radiobuttons.add(radio_eight);
        radiobuttons.add(radio_nine);
        radiobuttons.add(radio_ten);

        textviews.add(textviewfirst);
        textviews.add(textviewtwo);
        textviews.add(textviewthree);
        textviews.add(textviewfour);
        textviews.add(textviewmore);

        textviews.add(textviewfive);
        textviews.add(textviewsix);
        textviews.add(textviewseven);
        textviews.add(textvieweight);
        textviews.add(textviewnine);
        textviews.add(textviewten);

        qipaoradiobuttons.add(qipaofirst);
        qipaoradiobuttons.add(qipaotwo);
        qipaoradiobuttons.add(qipaothree);
        qipaoradiobuttons.add(qipaofour);
        qipaoradiobuttons.add(qipaofive);
        qipaoradiobuttons.add(qipaosix);
        // Added in reverse so the trailing-hide loop at the end can index them counting from the
        // last used slot.
        views.add(viewfive);
        views.add(viewfour);
        views.add(viewthree);
        views.add(viewtwo);
        views.add(viewfirst);

        // All eleven slots start hidden; only slots that receive an entry, plus slot 4 in the
        // overflow layout, are made visible again.
        for (int i = 0; i < 11; i++) {
            radiobuttons.get(i).setVisibility(View.GONE);
        }
        // Trims to ten rows by deleting from the end. With 12 rows the loop runs twice: it removes
        // index 11, leaving 11 rows, then index 10, leaving 10. This relies on newinfosorts
        // holding the untrimmed count.
        if (infosorts.size() >10) {
            for (int i = 0; i < newinfosorts.size() - 10; i++) {
                infosorts.remove(newinfosorts.size() - 1 - i);
            }
        }

        for (int i = 0; i < infosorts.size(); i++) {
            radiobuttons.get(i).setTextSize(13);
            // Whether icons show at all is decided only by the first entry's imgurl; an empty
            // value strips icons from every slot.
            if (infosorts.get(0).getImgurl().length() == 0) {
                radiobuttons.get(i).setCompoundDrawables(null, null, null, null);
                if (i < qipaoradiobuttons.size()) {
                    qipaoradiobuttons.get(i).setCompoundDrawables(null, null, null, null);
                }
            }

            // More than five entries: slot 4 becomes "more", the first four entries keep their own
            // slots and each later entry moves one slot to the right.
            if (infosorts.size() > 5) {
                radiobuttons.get(i + 1).setTextSize(13);
                if (infosorts.get(0).getImgurl().length() == 0) {
                    radiobuttons.get(i + 1).setCompoundDrawables(null, null, null, null);
                } else {

                    // Entries from index 4 onward land in slot i+1 with a left-hand icon and a
                    // 20dp gap; the first four get a top icon with a 1dp gap.
                    if (i > 3) {
                        Log.i("abouttagi", infosorts.size() + "abouttagi" + i);

                        Bitmap bitmapcheck = getImageDrawable(drawableschecks[i]);
                        Bitmap bitmanomal = getImageDrawable(drawablenomals[i]);
                        // Icon bounds are 20dp converted to pixels and rounded, e.g. density 2.0
                        // gives 40 px and density 1.5 gives 30.5, truncated to 30 px.
                        float SCALE = this.getResources().getDisplayMetrics().density;
                        // A downloaded icon is used only when both its checked and normal bitmaps
                        // decode; otherwise the bundled pair is used.
                        if (bitmapcheck != null && bitmanomal != null) {
                            BitmapDrawable nomaldrawable = new BitmapDrawable(bitmanomal);
                            BitmapDrawable checkdrawable = new BitmapDrawable(bitmapcheck);
                            Drawable drawable = getSelector(nomaldrawable, checkdrawable);
                            drawable.setBounds(0, 0, (int) (20 * SCALE + 0.5f), (int) (20 * SCALE + 0.5f));
                            radiobuttons.get(i + 1).setCompoundDrawables(drawable, null, null, null);
                            radiobuttons.get(i + 1).setCompoundDrawablePadding((int) (20 * SCALE + 0.5f));
                        } else {

                            Drawable drawable
                                    = getSelector(getResources().getDrawable(newdrawablesnomals[i + 1]), getResources().getDrawable(newdrawableschecks[i + 1]));
                            drawable.setBounds(0, 0, (int) (20 * SCALE + 0.5f), (int) (20 * SCALE + 0.5f));
                            radiobuttons.get(i + 1).setCompoundDrawables(drawable, null, null, null);
                            radiobuttons.get(i + 1).setCompoundDrawablePadding((int) (20 * SCALE + 0.5f));
                        }
                    } else {
                        Bitmap bitmapcheck = getImageDrawable(drawableschecks[i]);
                        Bitmap bitmanomal = getImageDrawable(drawablenomals[i]);
                        float SCALE = this.getResources().getDisplayMetrics().density;
                        if (bitmapcheck != null && bitmanomal != null) {
                            BitmapDrawable nomaldrawable = new BitmapDrawable(bitmanomal);
                            BitmapDrawable checkdrawable = new BitmapDrawable(bitmapcheck);
                            Drawable drawable = getSelector(nomaldrawable, checkdrawable);
                            drawable.setBounds(0, 0, (int) (20 * SCALE + 0.5f), (int) (20 * SCALE + 0.5f));
                            radiobuttons.get(i).setCompoundDrawables(null, drawable, null, null);
                            radiobuttons.get(i).setCompoundDrawablePadding((int) (1 * SCALE + 0.5f));
                        } else {

                            Drawable drawable
                                    = getSelector(getResources().getDrawable(newdrawablesnomals[i]), getResources().getDrawable(newdrawableschecks[i]));
                            drawable.setBounds(0, 0, (int) (20 * SCALE + 0.5f), (int) (20 * SCALE + 0.5f));
                            radiobuttons.get(i).setCompoundDrawables(null, drawable, null, null);
                            radiobuttons.get(i).setCompoundDrawablePadding((int) (1 * SCALE + 0.5f));
                        }

                        // Slot 4 gets the bundled normal icon for both states, so the "more"
                        // button looks the same whether checked or not; this is reapplied on each
                        // pass for entries 0-3.
                        Drawable drawables
                                = getSelector(getResources().getDrawable(newdrawablesnomals[4]), getResources().getDrawable(newdrawablesnomals[4]));
                        drawables.setBounds(0, 0, (int) (20 * SCALE + 0.5f), (int) (20 * SCALE + 0.5f));
                        radiobuttons.get(4).setCompoundDrawables(null, drawables, null, null);
                        radiobuttons.get(4).setCompoundDrawablePadding((int) (1 * SCALE + 0.5f));


                    }
                }
                // Labels follow the same shift. With 7 entries, entries 0-3 label slots 0-3, slot
                // 4 reads "more" and entries 4-6 label slots 5-7.
                if (i > 3) {
                    // An empty name on the first entry hides every label by setting the text size
                    // to 0 instead of clearing the text.
                    if (infosorts.get(0).getName().length() == 0) {
                        radiobuttons.get(i + 1).setTextSize(0);
                    } else {
                        radiobuttons.get(i + 1).setText(infosorts.get(i).getName());
                        radiobuttons.get(i).setTextSize(13);
                    }
                    radiobuttons.get(i + 1).setVisibility(View.VISIBLE);

                } else {
                    if (infosorts.get(0).getName().length() == 0) {
                        radiobuttons.get(i).setTextSize(0);
                    } else {
                        radiobuttons.get(i).setText(infosorts.get(i).getName());
                        radiobuttons.get(i).setTextSize(13);
                    }
                    radiobuttons.get(i).setVisibility(View.VISIBLE);
                }
                // Slot 4 always gets the "more" label from resources in the overflow layout, and
                // is shown on every pass.
                if (infosorts.get(0).getName().length() == 0) {
                    radiobuttons.get(4).setTextSize(0);
                } else {
                    radiobuttons.get(4).setText(getResources().getString(R.string.more));
                    radiobuttons.get(i).setTextSize(13);
                }
                radiobuttons.get(4).setVisibility(View.VISIBLE);
            } else {
                // Five or fewer entries: each entry keeps its own slot with a top icon, and its
                // container plus releative are hidden.
                if (infosorts.get(0).getImgurl().length() == 0) {
                    radiobuttons.get(i).setCompoundDrawables(null, null, null, null);
                } else {

                    Bitmap bitmapcheck = getImageDrawable(drawableschecks[i]);
                    Bitmap bitmanomal = getImageDrawable(drawablenomals[i]);
                    float SCALE = this.getResources().getDisplayMetrics().density;
                    if (bitmapcheck != null && bitmanomal != null) {
                        BitmapDrawable nomaldrawable = new BitmapDrawable(bitmanomal);
                        BitmapDrawable checkdrawable = new BitmapDrawable(bitmapcheck);
                        Drawable drawable = getSelector(nomaldrawable, checkdrawable);
                        drawable.setBounds(0, 0, (int) (20 * SCALE + 0.5f), (int) (20 * SCALE + 0.5f));
                        radiobuttons.get(i).setCompoundDrawables(null, drawable, null, null);
                        radiobuttons.get(i).setCompoundDrawablePadding((int) (1 * SCALE + 0.5f));
                    } else {

                        Drawable drawable
                                = getSelector(getResources().getDrawable(newdrawablesnomals[i]), getResources().getDrawable(newdrawableschecks[i]));
                        drawable.setBounds(0, 0, (int) (20 * SCALE + 0.5f), (int) (20 * SCALE + 0.5f));
                        radiobuttons.get(i).setCompoundDrawables(null, drawable, null, null);
                        radiobuttons.get(i).setCompoundDrawablePadding((int) (1 * SCALE + 0.5f));
                    }
                }
                releatives.get(i).setVisibility(View.GONE);
                if (infosorts.get(0).getName().length() == 0) {
                    radiobuttons.get(i).setTextSize(0);
                } else {
                    radiobuttons.get(i).setText(infosorts.get(i).getName());
                    radiobuttons.get(i).setTextSize(13);
                }

                radiobuttons.get(i).setVisibility(View.VISIBLE);
                releative.setVisibility(View.GONE);
            }
        }
        // Hides the unused tail. With 7 entries the loop runs 11-7-1=3 times and hides buttons and
        // containers 10, 9 and 8 together with views 2, 1 and 0 (viewthree, viewfour, viewfive),
        // leaving slots 0-7 for seven entries plus "more".
        if (infosorts.size() > 5) {
            for (int i = 0; i < radiobuttons.size() - infosorts.size() - 1; i++) {
                radiobuttons.get(radiobuttons.size() - 1 - i).setVisibility(View.GONE);
                views.get(radiobuttons.size() - infosorts.size() - i - 2).setVisibility(View.GONE);
                releatives.get(radiobuttons.size() - 1 - i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null on any exception or on OutOfMemoryError, which makes getview fall back to the
     * bundled icons.
     */
    public Bitmap getImageDrawable(String path) {
        Bitmap drawable = null;
        try {
            GetImage getImage = new GetImage(this);
            drawable = getImage.getimage(path);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        return drawable;
    }

    /**
     * A StateListDrawable uses the first state set that matches, so the catch-all empty set must
     * be added last or it would shadow the checked state.
     */
    private StateListDrawable getSelector(Drawable normalDraw, Drawable pressedDraw) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, pressedDraw);
        stateListDrawable.addState(new int[]{}, normalDraw);
        return stateListDrawable;
    }

    /**
     * Name/value pairs from newstring.xml, the source of the Detail cache.
     */
    List<StringName> mNames = new ArrayList<>();

    /**
     * Must run after a layout containing all the menu ids is set and after initeViews, because
     * getview reads infosorts and the icon arrays and the color block reads receiveDate.
     */
    public void getMenu() {
        // 菜单控件
        radiobuttons = new ArrayList<RadioButton>();
        views = new ArrayList<View>();
        qipaoradiobuttons = new ArrayList<RadioButton>();
        releatives = new ArrayList<RelativeLayout>();
        textviews = new ArrayList<TextView>();
        viewmenubarline = findViewById(R.id.viewmenubarline);
        textviewfirst = (TextView) findViewById(R.id.textviewfirst);
        textviewtwo = (TextView) findViewById(R.id.textviewtwo);
        textviewthree = (TextView) findViewById(R.id.textviewthree);
        textviewfour = (TextView) findViewById(R.id.textviewfour);
        textviewmore = (TextView) findViewById(R.id.textviewmore);

        textviewfive = (TextView) findViewById(R.id.textviewfive);
        textviewsix = (TextView) findViewById(R.id.textviewsix);
        textviewseven = (TextView) findViewById(R.id.textviewseven);
        textvieweight = (TextView) findViewById(R.id.textvieweight);
        textviewnine = (TextView) findViewById(R.id.textviewnine);
        textviewten = (TextView) findViewById(R.id.textviewten);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);

        radio_first = (RadioButton) findViewById(R.id.radio_first);
        radio_news = (RadioButton) findViewById(R.id.radio_news);
        radio_produce = (RadioButton) findViewById(R.id.radio_produce);
        radio_about = (RadioButton) findViewById(R.id.radio_about);
        radio_more = (RadioButton) findViewById(R.id.radio_more);

        radio_five = (RadioButton) findViewById(R.id.radio_five);
        radio_six = (RadioButton) findViewById(R.id.radio_six);
        radio_seven = (RadioButton) findViewById(R.id.radio_seven);
        radio_eight = (RadioButton) findViewById(R.id.radio_eight);
        radio_nine = (RadioButton) findViewById(R.id.radio_nine);
        radio_ten = (RadioButton) findViewById(R.id.radio_ten);

        qipaofirst = (RadioButton) findViewById(R.id.qipaofirst);
        qipaotwo = (RadioButton) findViewById(R.id.qipaotwo);
        qipaothree = (RadioButton) findViewById(R.id.qipaothree);
        qipaofour = (RadioButton) findViewById(R.id.qipaofour);
        qipaofive = (RadioButton) findViewById(R.id.qipaofive);
        qipaosix = (RadioButton) findViewById(R.id.qipaosix);

        releativefirst = (RelativeLayout) findViewById(R.id.releativefirst);
        releativetwo = (RelativeLayout) findViewById(R.id.releativetwo);
        releativethree = (RelativeLayout) findViewById(R.id.releativethree);
        releativefour = (RelativeLayout) findViewById(R.id.releativefour);
        releativemores = (RelativeLayout) findViewById(R.id.releativemores);
        releativefive = (RelativeLayout) findViewById(R.id.releativefive);
        releativesix = (RelativeLayout) findViewById(R.id.releativesix);
        releativeseven = (RelativeLayout) findViewById(R.id.releativeseven);
        releativeeight = (RelativeLayout) findViewById(R.id.releativeeight);
        releativenine = (RelativeLayout) findViewById(R.id.releativenine);
        releativeten = (RelativeLayout) findViewById(R.id.releativeten);

        viewfirst = findViewById(R.id.viewfirst);
        viewtwo = findViewById(R.id.viewtwo);
        viewthree = findViewById(R.id.viewthree);
        viewfour = findViewById(R.id.viewfour);
        viewfive = findViewById(R.id.viewfive);

        releativemore = (RelativeLayout) findViewById(R.id.releativemore);
        releative = (RelativeLayout) findViewById(R.id.releative);
        // Called only after every view is bound, since getview adds the fields to the lists by
        // value.
        getview();

        // Each of the four keys in the first cache map must hold a color string that
        // Color.parseColor accepts, such as #RRGGBB.
        if (receiveDate != null && receiveDate.size() != 0) {
            radiogroup.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("BottomMenuBarBackColor")));
            viewmenubarline.setBackgroundColor(Color.parseColor(receiveDate.get(0).get("MenuBarLineColor")));
            String nomalcolr, activecolor;
            nomalcolr = receiveDate.get(0).get("BMenubarTextcolorNomal");
            activecolor = receiveDate.get(0).get("BMenubarTextcolorActive");
            // Passing normal, active, normal, active means checked-and-enabled buttons draw active
            // and enabled unchecked ones draw normal.
            ColorStateList colorList = createColorStateList(
                    Color.parseColor(nomalcolr),
                    Color.parseColor(activecolor),
                    Color.parseColor(nomalcolr),
                    Color.parseColor(activecolor));
            // 设置颜色
            radio_first.setTextColor(colorList);
            radio_news.setTextColor(colorList);
            radio_produce.setTextColor(colorList);
            radio_about.setTextColor(colorList);
            radio_more.setTextColor(colorList);

            radio_five.setTextColor(colorList);
            radio_six.setTextColor(colorList);
            radio_seven.setTextColor(colorList);
            radio_eight.setTextColor(colorList);
            radio_nine.setTextColor(colorList);
            radio_ten.setTextColor(colorList);
        }
        // Every slot, including hidden ones, reports clicks to this object's onClick.
        radio_first.setOnClickListener(this);
        radio_news.setOnClickListener(this);
        radio_produce.setOnClickListener(this);
        radio_about.setOnClickListener(this);
        radio_more.setOnClickListener(this);
        radio_five.setOnClickListener(this);
        radio_six.setOnClickListener(this);
        radio_seven.setOnClickListener(this);
        radio_eight.setOnClickListener(this);
        radio_nine.setOnClickListener(this);
        radio_ten.setOnClickListener(this);
        releative.setOnClickListener(this);
    }
    /**
     * Only enabling is handled: a false argument leaves any fullscreen and no-limits flags already
     * set in place.
     */
    public void full(boolean enable) {
        if (enable){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * The first matching state set picks the color. With (normal, active, normal, active), a
     * checked enabled button matches states[0] and gets active, an unchecked enabled one reaches
     * states[2] and gets normal, and states[5] catches the rest.
     */
    private ColorStateList createColorStateList(int normal, int pressed,
                                                int focused, int unable) {
        int[] colors = new int[]{pressed, focused, normal, focused, unable,
                normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_checked,
                android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled,
                android.R.attr.state_checked};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_checked};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    String telephone;

    @Override
    public void onClick(View v) {

    }
    List<InfoSort> newinfosorts = new ArrayList<>();
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports every key as unhandled, so this class consumes no key events
        // itself.
        return false;
    }

    /*
     * 得到屏幕的宽度
     */
    public int getScreenWidth() {
        // Width in pixels of the default display, via the deprecated Display.getWidth.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int screenWidth = display.getWidth();
        return screenWidth;
    }

    /*
     * 得到屏幕的高
     */
    public int getScreenHeight() {
        // Height in pixels of the default display, via the deprecated Display.getHeight.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int screenHeight = display.getHeight();
        return screenHeight;
    }

  /*
   * 从本地xmllist文件中得到配置的信息
   */
    public List<InfoSort> getXmlInfo(int xml, boolean flag, String xmlname) {
        // Returns null when downloaded XML is requested but the folder is missing, is empty or a
        // matching file fails to parse. It returns an empty list when no file name matches, and
        // otherwise returns every row element in file order.
        List<InfoSort> infosortes = new ArrayList<InfoSort>();
        XmlResourceParser xmlResourceParser;
        if (flag) {
            String packageName = GetpackageName();
            String path = Environment.getExternalStorageDirectory() + "/" + packageName + "/xml";
            File file = new File(path);
            if (!file.exists()) {
                infosortes = null;
            } else {
                // listFiles returns null when the path isn't a readable directory, which is
                // treated the same as an empty folder.
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    infosortes = null;
                } else {

                    for (int i = 0; i < files.length; i++) {
                        // Matching is a substring test on the whole path, so "myxml.xml" also
                        // matches a file named "oldmyxml.xml"; rows from every matching file are
                        // appended to one list.
                        if (files[i].getAbsolutePath().contains(xmlname)) {
                            String xmlPath = files[i].getAbsolutePath();
                            // The stream closes after each file; a parse error drops the whole
                            // result, including rows from files already read.
                            try (InputStream slideInputStream = new FileInputStream(xmlPath)) {
                                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                                factory.setNamespaceAware(true);
                                XmlPullParser xmlPullParser = factory.newPullParser();
                                xmlPullParser.setInput(slideInputStream, "UTF-8");
                                int eventType = xmlPullParser.getEventType();
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    switch (eventType) {
                                        case XmlPullParser.START_DOCUMENT:
                                            break;
                                        case XmlPullParser.START_TAG:
                                            String nodeName = xmlPullParser.getName();
                                            // Each row element becomes one InfoSort; attributes
                                            // absent from the row come back as null from the
                                            // parser.
                                            if (nodeName.equals("row")) {
                                                infoSort = new InfoSort();
                                                infoSort.setName(xmlPullParser.getAttributeValue(null, "name"));
                                                if (xmlname.contains("myxml.xml")) {
                                                    infoSort.setImgurl(xmlPullParser.getAttributeValue(null, "imgurl"));
                                                    // RefreshMenu is read only when the row has more
                                                    // than three attributes.
                                                    if (xmlPullParser.getAttributeCount() > 3) {
                                                        infoSort.setRefreshMenu(xmlPullParser.getAttributeValue(null, "RefreshMenu"));
                                                    }

                                                } else {
                                                    infoSort.setType(xmlPullParser.getAttributeValue(null, "type"));
                                                }
                                                infoSort.setWeburl(xmlPullParser.getAttributeValue(null, "weburl"));
                                                // The infoSort field is reassigned for each row, so
                                                // list entries are distinct objects and the field
                                                // keeps only the last row.
                                                infosortes.add(infoSort);
                                            }
                                            break;
                                        case XmlPullParser.END_TAG:
                                            break;
                                        case XmlPullParser.TEXT:
                                            break;
                                        default:
                                            break;
                                    }
                                    eventType = xmlPullParser.next();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }

                    }
                }
            }

        } else {
            // The bundled branch picks attributes by resource id rather than by name; a parse
            // error is printed and the rows read so far are returned.
            Resources res = getResources();
            xmlResourceParser = res.getXml(xml);
            try {
                int eventType = xmlResourceParser.getEventType();
                String nodeName;
                while (eventType != XmlResourceParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlResourceParser.START_DOCUMENT:
                            break;
                        case XmlResourceParser.START_TAG:
                            nodeName = xmlResourceParser.getName();
                            if (nodeName.equals("row")) {
                                infoSort = new InfoSort();
                                Log.i("xmljie", xmlResourceParser.getAttributeValue(null, "name")+"name");
                                infoSort.setName(xmlResourceParser.getAttributeValue(null, "name"));
                                // Only the myxml resource rows carry imgurl and RefreshMenu; any
                                // other resource id reads type instead.
                                if (xml == R.xml.myxml) {

                                    infoSort.setImgurl(xmlResourceParser.getAttributeValue(null, "imgurl"));
                                    Log.i("xmljie", xmlResourceParser.getAttributeValue(null, "imgurl")+"abouttag");
                                    if (xmlResourceParser.getAttributeCount() > 3) {
                                        Log.i("xmljie", xmlResourceParser.getAttributeValue(null, "RefreshMenu")+"refreshmenu");
                                        infoSort.setRefreshMenu(xmlResourceParser.getAttributeValue(null, "RefreshMenu"));
                                    }
                                } else {
                                    infoSort.setType(xmlResourceParser.getAttributeValue(null, "type"));
                                }
                                Log.i("xmljie", xmlResourceParser.getAttributeValue(null, "weburl")+"weburl");

                                infoSort.setWeburl(xmlResourceParser.getAttributeValue(null, "weburl"));
                                infosortes.add(infoSort);
                            }
                            break;
                        case XmlResourceParser.END_TAG:
                            break;
                        case XmlResourceParser.TEXT:
                            break;
                        default:
                            break;
                    }
                    eventType = xmlResourceParser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infosortes;
    }

    InfoSort infoSort;
    /**
     * Name/value maps read from Detail after initeViews; getMenu uses only the first map.
     */
    List<Map<String, String>> receiveDate = new ArrayList<Map<String, String>>();
    Intent getintent;

    /**
     * Returns the package name reported by PackageManager, or null if the lookup throws, in which
     * case the storage path built from it contains "null".
     */
    public String GetpackageName() {
        String packageName = null;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            packageName = packInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

  /**
   * Same storage-first and fallback rules as getXmlInfo, but collecting name/value pairs from
   * string and color elements of newstring.xml.
   */
  public List<StringName> getMntXmlInfo(boolean flag) {
        List<StringName> stringnames = new ArrayList<>();
        XmlResourceParser xmlResourceParser;
        if (flag) {
            String packageName = GetpackageName();

            String path = Environment.getExternalStorageDirectory() + "/" + packageName + "/xml";
            File file = new File(path);
            if (!file.exists()) {
                stringnames = null;
            } else {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    stringnames = null;
                } else {
                    for (int i = 0; i < files.length; i++) {
                        // A substring test on the path, so any file whose path contains
                        // newstring.xml is parsed and its pairs are appended.
                        if (files[i].getAbsolutePath().contains("newstring.xml")) {
                            Log.i("mNames", "newstring");
                            String xmlPath = files[i].getAbsolutePath();
                            try (InputStream slideInputStream = new FileInputStream(xmlPath)) {
                                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                                factory.setNamespaceAware(true);
                                XmlPullParser xmlPullParser = factory.newPullParser();
                                xmlPullParser.setInput(slideInputStream, "UTF-8");
                                int eventType = xmlPullParser.getEventType();
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    switch (eventType) {
                                        case XmlPullParser.START_DOCUMENT:
                                            break;
                                        case XmlPullParser.START_TAG:
                                            String nodeName = xmlPullParser.getName();
                                            if (nodeName.equals("string")
                                                    || nodeName.equals("color")) {
                                                stringname = new StringName();
                                                // The name is taken from the element's first
                                                // attribute by position, whatever that attribute is
                                                // called.
                                                stringname.setName(xmlPullParser.getAttributeValue(0));
                                                stringname.setValue(xmlPullParser.nextText());
                                                stringnames.add(stringname);
                                            }
                                            break;
                                        case XmlPullParser.END_TAG:
                                            break;
                                        case XmlPullParser.TEXT:
                                            break;
                                        default:
                                            break;
                                    }
                                    eventType = xmlPullParser.next();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure discards pairs already read from earlier matching
                                // files.
                                return null;
                            }
                        }

                    }
                }
            }

        } else {
            Resources res = getResources();

            xmlResourceParser = res.getXml(R.xml.newstring);
            Log.i("mNames", "newstring2");
            try {
                int eventType = xmlResourceParser.getEventType();
                String nodeName;
                while (eventType != XmlResourceParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlResourceParser.START_DOCUMENT:
                            break;
                        case XmlResourceParser.START_TAG:
                            nodeName = xmlResourceParser.getName();
                            if (nodeName.equals("string")
                                    || nodeName.equals("color")) {
                                // Bundled pairs are read the same way, by first attribute position
                                // and element text.
                                stringname = new StringName();
                                stringname.setName(xmlResourceParser.getAttributeValue(0));
                                stringname.setValue(xmlResourceParser.nextText());//读取节点文本后已停在end_tag，下面继续读取下一个节点
                                stringnames.add(stringname);
                            }
                            break;
                        case XmlResourceParser.END_TAG:
                            break;
                        case XmlResourceParser.TEXT:
                            break;
                        default:
                            break;
                    }
                    eventType = xmlResourceParser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stringnames;
    }

    Intent intent1 = new Intent();

    /**
     * List field initialised empty per instance.
     */
    public ArrayList<Activity> allActivity = new ArrayList<>();

    StringName stringname;

    /**
     * Static handles set by every onCreate; the static helpers above use them.
     */
    static Activity activitys;
    static Context context;
    /**
     * Layout params and container used by jumpToPage to host the embedded page.
     */
    public LinearLayout.LayoutParams params = null;
    public RelativeLayout rlNewsMain = null;

    public void jumpToPage(String num, String name, String weburl) {

    try {
      // The decoded address goes to the static Weburl, while the intent below still carries the
      // undecoded string; if decoding throws, Weburl keeps its previous value.
      Weburl = URLDecoder.decode(weburl, "utf-8");
      } catch (Exception e) {
      }
      // The id keys the child in the LocalActivityManager, e.g. name "news" with num "3" gives
      // "news3", and is also published to ZitianNewsActivity.name.
      String id = name + num;// 不同id--统一起来
      ZitianNewsActivity.name = id;
     Intent intent=new Intent();
        rlNewsMain = (RelativeLayout) findViewById(R.id.layout_news_main);
        intent.putExtra("weburl", weburl);
        intent.putExtra("zipname", zipname);
        intent.putExtra("appid", "");
        intent.setClass(this, AboutActivity.class);

        // Starts AboutActivity as an embedded child under that id and takes its window's decor
        // view for display.
        vNewsMain = getLocalActivityManager().startActivity(id, intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView();
        // The container is emptied first so only the newest page is shown.
        rlNewsMain.removeAllViews();
        // The page fills the whole container.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

      rlNewsMain = (RelativeLayout) findViewById(R.id.layout_news_main);
       rlNewsMain.addView(vNewsMain, params);


    }

    public View vNewsMain = null;
    Timer tExit = new Timer();
    /**
     * Once run, the task clears the static isExit flag and sets hasTask, which every instance
     * sees.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            isExit = false;
            hasTask = true;

        }

    };

  String SentTime;
    String SentCost;
    int arg = 1;

    public Boolean myflag = true;
    String notice = null;

    boolean loadflag = false;

  int num = 0;
    int poses = 0;

    static String apps_id;
    static RelativeLayout layout_middle_top;
    RelativeLayout share_app;
    String userid;
    public Intent intent = null;
    /**
     * Passed as the zipname extra in jumpToPage; the empty string is sent unless it is assigned
     * elsewhere.
     */
    String zipname = "";
    /**
     * Logo folder path, set by initeViews and empty until then.
     */
    public String imagurlpathunzip = "";

}
