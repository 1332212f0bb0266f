/*
 * Shows a splash screen configured through static fields that a caller sets before launching it.
 * onCreate reads those statics, or restores a subset of them from a saved Bundle, then styles two
 * buttons and picks one of two displays. A single image (from idimglist, else bitimglist) is shown
 * with a CountdownTimer whose ticks call onTimerTick and finish the activity when timecount
 * reaches zero. Several images go into a ViewPager whose page changes rewrite the first button as
 * a page indicator and drive the second button. onDestroy stops the timer and resets the statics
 * unless the activity is being recreated.
 */
package hsh.anzh.gn.hychk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solmelor.app.R;

import app.ui.widget.BitmapDrawableFactory;
import app.ui.widget.CountdownTimer;
import app.ui.widget.ResourceHelper;
import app.ui.widget.StateListDrawableSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All configuration lives in static fields, so values set through any instance apply to the next
 * launch and persist until resetDefaults runs in onDestroy.
 */
public class SplashActivity extends Activity {
	 static boolean FULLSCREEN = false;   //全屏显示
 /**
  * When false, onKeyDown consumes the back key so the user cannot leave by pressing it.
  */
 static boolean BACKKEY = false;
 /**
  * A nonzero resource id here becomes the skip button background and takes precedence over
  * primaryBackground and skipBackgroundResId.
  */
 static int idskip;
 /**
  * Background resource for the second button, with the same precedence as idskip;
  * onSaveInstanceState does not store it.
  */
 static int idskip2;
 /**
  * Used only when idskip is zero; its buildStateListDrawable result becomes the skip button
  * background.
  */
 protected static StateListDrawableSpec primaryBackground;
 protected static StateListDrawableSpec secondaryBackground;
 /**
  * Values 1 to 4 each remove two parent-alignment rules from the skip button's layout params; for
  * example 4 removes TOP and START, so the layout's BOTTOM and END rules, if any, remain. Other
  * values leave the params untouched.
  */
 protected static int skipBtnAlignment = 4;
 /**
  * SkipMode.NEXT turns the second button into a next-page button; any other value, such as this
  * default 2, makes it finish the activity and, with several images, shows it only on the last
  * page.
  */
 protected static int skip2Mode = 2; //NEXT=1
 protected static String nextButtonText = "下一页";
/**
 * Any value outside 1 to 3 formats the indicator the same way as TEXT.
 */
protected static int pageIndicatorMode = PageIndicatorMode.TEXT; //TEXT=1 TEXT_SKIPBUTTON_TEXT=2 NUMBER=3
 static int screen_mode = -1; //-1: keep the current orientation
 /**
  * idimglist wins when both image sources are set; a length of 1 gives the timed single image,
  * more than 1 the pager, and an empty array starts neither.
  */
 static int[] idimglist = null;
 static Bitmap[] bitimglist = null;
 /**
  * onCreate also maps 4 to CENTER_CROP and 6 to CENTER_INSIDE; any value outside 0 to 6 falls back
  * to FIT_CENTER.
  */
 static int backgroundmode = 2; // 5居中不拉伸 1靠上不拉伸 3靠下不拉伸 0全屏拉伸 2中心拉伸
 /**
  * Counts down in place: each tick decrements this static, so with 3 the label shows 2, then 1,
  * and the third tick finishes; a saved state keeps the reduced count.
  */
 static int timecount = 3;
 static boolean displaytime = false;
 static String titleskip = "跳过";
 static int titlesize = 0;
 static int titlecolor = 0;
 static int skipbtnDisplay = View.VISIBLE;
 static String title2skip = "开始体验";
 static int title2size = 0;
 static int title2color = 0;
 protected int skipBackgroundResId = R.drawable.skipbackground;
 /**
  * Started only in the single-image case; the pager case never starts it.
  */
 protected CountdownTimer timer = new CountdownTimer();
 TextView skipbtn = null;
 ScaleType scaleType;
 
 ViewPager vp = null;
 /**
  * Built only when there are several images; SplashAdapter and the second button's NEXT handling
  * read it.
  */
 List<ImageView> imageViewList = null;

 /**
  * Serves the prebuilt image views: each view is its own page key, which is why isViewFromObject
  * compares by identity.
  */
 class SplashAdapter extends PagerAdapter {
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
   container.removeView((View) object);
  }

  @Override
  public int getCount() {
   return imageViewList.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
   ImageView view = imageViewList.get(position);
   container.addView(view);
   return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
   return view == object;
  }
 }

 /**
  * The tick listener forwards every tick to onTimerTick under tag 0; the interval of 1000 sets the
  * spacing between ticks.
  */
 public SplashActivity() {
  timer.interval = 1000;
  this.timer.setTickListener(new CountdownTimer.TickListener() {
   @Override
   public int dispatch(CountdownTimer timer, int callbackTag) {
    return SplashActivity.this.onTimerTick(timer, callbackTag);
   }
  }, 0);
 }

 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // Window features must be requested before setContentView, which is why title removal and the
  // fullscreen flag come first.
  requestWindowFeature(Window.FEATURE_NO_TITLE);

  if (FULLSCREEN) {
   getWindow().setFlags(
     WindowManager.LayoutParams.FLAG_FULLSCREEN,
     WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  setContentView(ResourceHelper.getLayoutId("activity_splash"));

  if (savedInstanceState != null) {
   // Only a Bundle written by onSaveInstanceState carries this flag; alignment, skip2Mode,
   // idskip2, pageIndicatorMode and the drawable specs are not restored and keep their current
   // static values.
   if (savedInstanceState.getBoolean("isSaveInstanceState")) {
	idimglist = savedInstanceState.getIntArray("idimglist");
	Parcelable[] savedBitmaps = savedInstanceState.getParcelableArray("bitimglist");
	// Arrays.copyOf with Bitmap[].class yields a Bitmap[] whatever the runtime type of the array
	// the Bundle hands back.
	bitimglist = savedBitmaps == null ? null : Arrays.copyOf(savedBitmaps, savedBitmaps.length, Bitmap[].class);
	FULLSCREEN = savedInstanceState
	  .getBoolean("FULLSCREEN");    //是否全屏显示
	BACKKEY = savedInstanceState.getBoolean("BACKKEY");
	backgroundmode = savedInstanceState.getInt("backgroundmode");
	timecount = savedInstanceState.getInt("timecount");
	displaytime = savedInstanceState.getBoolean("displaytime");
	idskip = savedInstanceState.getInt("idskip");
	titleskip = savedInstanceState.getString("titleskip");
	titlesize = savedInstanceState.getInt("titlesize");
	titlecolor = savedInstanceState.getInt("titlecolor");
	skipbtnDisplay = savedInstanceState.getInt("skipbtnDisplay");
	title2skip = savedInstanceState.getString("title2skip");
	title2size = savedInstanceState.getInt("title2size");
	title2color = savedInstanceState.getInt("title2color");
	screen_mode = savedInstanceState.getInt("screen_mode");
   }
  }

  if (screen_mode != -1)
   setRequestedOrientation(screen_mode);

  skipbtn = (TextView) findViewById(ResourceHelper.getViewId("skip"));

  RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) skipbtn.getLayoutParams();

  if(skipBtnAlignment==1){
   lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
   lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
  } else if(skipBtnAlignment==2){
   lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
   lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
  } else if(skipBtnAlignment==3){
   lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
   lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
  } else if(skipBtnAlignment==4){
   lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
   lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
  }

  skipbtn.setLayoutParams(lp);

  skipbtn.setText(titleskip);
  if (titlecolor != 0) {
   skipbtn.setTextColor(titlecolor);
  }
  if (idskip != 0){
   skipbtn.setBackgroundResource(idskip);
  }
  else {
   if (primaryBackground != null) {
    skipbtn.setBackground(primaryBackground.buildStateListDrawable());
   } else {
    skipbtn.setBackgroundResource(skipBackgroundResId);
   }
  }
  // With displaytime set, the count is appended to the label, such as "跳过 3"; onTimerTick keeps
  // this text updated.
  if (displaytime)
   skipbtn.setText(titleskip + " " + timecount);
  if(titlesize != 0)
   skipbtn.setTextSize(titlesize);
  // Finishing is the default; several pager modes later clear this listener so the button only
  // shows the page number.
  skipbtn.setOnClickListener(new OnClickListener() {
   public void onClick(View v) {
    finish();
   }
  });
  skipbtn.setVisibility(skipbtnDisplay);  //控件可视性设置

  final ImageView backgroundImageView = (ImageView) findViewById(ResourceHelper
    .getViewId("background"));

  scaleType = backgroundmode == 0 ? ScaleType.FIT_XY
    : backgroundmode == 1 ? ScaleType.FIT_START
    : backgroundmode == 2 ? ScaleType.FIT_CENTER
    : backgroundmode == 3 ? ScaleType.FIT_END
    : backgroundmode == 4 ? ScaleType.CENTER_CROP
    : backgroundmode == 5 ? ScaleType.CENTER
    : backgroundmode == 6 ? ScaleType.CENTER_INSIDE
    : ScaleType.FIT_CENTER;

  backgroundImageView.setScaleType(scaleType);

  final TextView skipbtn2 = (TextView) findViewById(ResourceHelper.getViewId("skip2"));

  // In NEXT mode the second button shows nextButtonText at once only when there are at least two
  // images; otherwise it shows title2skip with the layout's own visibility.
  if (skip2Mode == SkipMode.NEXT && ((idimglist != null && idimglist.length > 1)
    || (bitimglist != null && bitimglist.length > 1))) {
    skipbtn2.setVisibility(View.VISIBLE);
    skipbtn2.setText(nextButtonText);
  } else {
   skipbtn2.setText(title2skip);
  }

  if (title2color != 0) {
   skipbtn2.setTextColor(title2color);
  }

  if(title2size != 0)
   skipbtn2.setTextSize(title2size);

  if (this.idskip2 != 0)
   skipbtn2.setBackgroundResource(this.idskip2);
  else {
   if (secondaryBackground != null) {
    skipbtn2.setBackground(secondaryBackground.buildStateListDrawable());
   } else {
    skipbtn2.setBackgroundResource(skipBackgroundResId);
   }
  }

  vp = (ViewPager) findViewById(ResourceHelper.getViewId("splash_vp"));

  // 图片双选其中一
  if (idimglist != null) {
   // The single-image path reuses the background view, hides the pager and starts the countdown.
   if (idimglist.length == 1) {
    backgroundImageView.setImageDrawable(BitmapDrawableFactory.createBitmapDrawable(idimglist[0], 0));
    backgroundImageView.setVisibility(View.VISIBLE);
    vp.setVisibility(View.GONE);
    this.timer.start();
   } else if (idimglist.length > 1) {

	// With 4 images, TEXT shows 1/4, TEXT_SKIPBUTTON_TEXT shows the skip title then 1/4 and keeps
	// the finish listener, and NUMBER shows just 1.
	if(pageIndicatorMode == PageIndicatorMode.TEXT) {
	 skipbtn.setText(1 + "/" + idimglist.length);
	 skipbtn.setOnClickListener(null);
	} else if (pageIndicatorMode == PageIndicatorMode.TEXT_SKIPBUTTON_TEXT){
	 skipbtn.setText(titleskip + " 1/" + idimglist.length);
	} else if (pageIndicatorMode == PageIndicatorMode.NUMBER) {
	 skipbtn.setText(1 + "");
	 skipbtn.setOnClickListener(null);
	} else {
	 skipbtn.setText(1 + "/" + idimglist.length);
	 skipbtn.setOnClickListener(null);
	}
    vp.setVisibility(View.VISIBLE);
    backgroundImageView.setVisibility(View.GONE);
    imageViewList = new ArrayList<ImageView>();
    for (int i = 0; i < idimglist.length; i++) {
     ImageView view = new ImageView(this);
     view.setScaleType(scaleType);
     view.setImageDrawable(BitmapDrawableFactory.createBitmapDrawable(idimglist[i], 0));
     imageViewList.add(view);
    }
    vp.setAdapter(new SplashAdapter());

    vp.setOnPageChangeListener(new OnPageChangeListener() {
     public void onPageScrollStateChanged(int state) {

     }

     public void onPageScrolled(int position,
             float positionOffset, int positionOffsetPixels) {

     }

     // position is zero-based, so the third of 4 pages gives 3/4; on the last page the second
     // button switches to title2skip in NEXT mode or becomes visible otherwise.
     public void onPageSelected(int position) {
      if(pageIndicatorMode == PageIndicatorMode.TEXT) {
       skipbtn.setText(position + 1 + "/" + idimglist.length);
      } else if(pageIndicatorMode == PageIndicatorMode.TEXT_SKIPBUTTON_TEXT){
       skipbtn.setText(titleskip + " " + (position + 1) + "/" + idimglist.length);
      } else if(pageIndicatorMode == PageIndicatorMode.NUMBER){
       skipbtn.setText((position + 1) + "");
      } else {
       skipbtn.setText(position + 1 + "/" + idimglist.length);
      }
      if (skip2Mode == SkipMode.NEXT) {
       if (position + 1 == idimglist.length)
        skipbtn2.setText(title2skip);
       else
        skipbtn2.setText(nextButtonText);
      } else {
       // Until a page change happens, the button's visibility in this mode is whatever the layout
       // declares.
       if (position + 1 == idimglist.length)
        skipbtn2.setVisibility(View.VISIBLE);
       else
        skipbtn2.setVisibility(View.GONE);
      }
     }
    });
   }
  } else if (bitimglist != null) {
   if (bitimglist.length == 1) {
    backgroundImageView.setImageBitmap(bitimglist[0]);
    backgroundImageView.setVisibility(View.VISIBLE);
    vp.setVisibility(View.GONE);
    this.timer.start();
   } else if (bitimglist.length > 1) {
	if(pageIndicatorMode == PageIndicatorMode.TEXT) {
	 skipbtn.setText(1 + "/" + bitimglist.length);
	 skipbtn.setOnClickListener(null);
	} else if (pageIndicatorMode == PageIndicatorMode.TEXT_SKIPBUTTON_TEXT){
	 skipbtn.setText(titleskip + " 1/" + bitimglist.length);
	} else if (pageIndicatorMode == PageIndicatorMode.NUMBER) {
	 skipbtn.setText(1 + "");
	 skipbtn.setOnClickListener(null);
	} else {
	 skipbtn.setText(1 + "/" + bitimglist.length);
	 skipbtn.setOnClickListener(null);
	}
    vp.setVisibility(View.VISIBLE);
    backgroundImageView.setVisibility(View.GONE);

    imageViewList = new ArrayList<ImageView>();
    for (int i = 0; i < bitimglist.length; i++) {
     ImageView view = new ImageView(this);
     view.setScaleType(scaleType);
     view.setImageBitmap(bitimglist[i]);
     imageViewList.add(view);
    }
    vp.setAdapter(new SplashAdapter());

    vp.setOnPageChangeListener(new OnPageChangeListener() {
     public void onPageScrollStateChanged(int state) {

     }

     public void onPageScrolled(int position,
             float positionOffset, int positionOffsetPixels) {

     }

     public void onPageSelected(int position) {
      if(pageIndicatorMode == PageIndicatorMode.TEXT) {
       skipbtn.setText(position + 1 + "/" + bitimglist.length);
      } else if(pageIndicatorMode == PageIndicatorMode.TEXT_SKIPBUTTON_TEXT){
       skipbtn.setText(titleskip + " " + (position + 1) + "/" + bitimglist.length);
      } else if(pageIndicatorMode == PageIndicatorMode.NUMBER){
       skipbtn.setText((position + 1) + "");
      } else {
       skipbtn.setText(position + 1 + "/" + bitimglist.length);
      }
      if (skip2Mode == SkipMode.NEXT) {
       if (position + 1 == bitimglist.length)
        skipbtn2.setText(title2skip);
       else
        skipbtn2.setText(nextButtonText);
      } else {
       if (position + 1 == bitimglist.length)
        skipbtn2.setVisibility(View.VISIBLE);
       else
        skipbtn2.setVisibility(View.GONE);
      }
     }
    });
   }
  }

  // In NEXT mode the click advances one page until the last, then finishes: with 3 pages, index 1
  // moves to 2 and index 2 finishes.
  skipbtn2.setOnClickListener(new OnClickListener() {

   public void onClick(View v) {
    if (skip2Mode == SkipMode.NEXT) {
     if (vp.getCurrentItem() + 1 < imageViewList.size()) {
      vp.setCurrentItem(vp.getCurrentItem() + 1);
     } else {
      finish();
     }
    } else {
     finish();
    }
   }
  });
 }

 /**
  * The interval is zeroed before stop, so any tick still pending does nothing further. Resetting
  * the statics makes the next launch start from defaults; a configuration change keeps them for
  * the recreated screen.
  */
 protected void onDestroy (){     //销毁
  timer.interval = 0;
  timer.stop();
  if (!isChangingConfigurations())
   resetDefaults();
  super.onDestroy();
 }

 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
  if ((keyCode == KeyEvent.KEYCODE_BACK) && !BACKKEY) {        //返回键被禁用时吞掉该事件
   return true;
  }
  return super.onKeyDown(keyCode, event);
 }

 @Override
 protected void onSaveInstanceState(Bundle outState) {
  // Writes the statics that onCreate restores; bitimglist is stored as a Parcelable array, which
  // is why onCreate converts it back.
  super.onSaveInstanceState(outState);
  outState.putIntArray("idimglist", idimglist);
  outState.putParcelableArray("bitimglist", bitimglist);
  outState.putBoolean("FULLSCREEN", FULLSCREEN);
  outState.putBoolean("BACKKEY", BACKKEY);
  outState.putInt("backgroundmode", backgroundmode);
  outState.putInt("timecount", timecount);
  outState.putBoolean("displaytime", displaytime);
  outState.putInt("idskip", idskip);
  outState.putString("titleskip", titleskip);
  outState.putInt("titlesize", titlesize);
  outState.putInt("titlecolor", titlecolor);
  outState.putInt("skipbtnDisplay", skipbtnDisplay);
  outState.putString("title2skip", title2skip);
  outState.putInt("title2size", title2size);
  outState.putInt("title2color", title2color);
  outState.putInt("screen_mode", screen_mode);


  outState.putBoolean("isSaveInstanceState", true);    //判断outState是否已存储
 }

 /**
  * Instance setters write statics, so the value applies to every later instance until
  * resetDefaults.
  */
 public void setSkipBtnDisplay(int skipbtnDisplay) {
  this.skipbtnDisplay = skipbtnDisplay;
 }

 public void setBackgroundMode(int backgroundMode) {
  this.backgroundmode = backgroundMode;
 }

 public void setPageIndicatorMode(int mode) {
  this.pageIndicatorMode = mode;
 }

 /**
  * Stores the caller's array reference itself, so later changes to that array show up on the next
  * onCreate.
  */
 public void setIdImgList(int[] idImgList) {
  idimglist = idImgList;
 }

 /**
  * Launches a fresh SplashActivity from the given activity; the receiving instance is not the one
  * shown.
  */
 public void startSplash(Activity activity) {
  Intent intent = new Intent(activity, SplashActivity.class);
  activity.startActivity(intent);
 }

 /**
  * Restores every static to its declared initial value, including pageIndicatorMode through its
  * setter.
  */
 protected void resetDefaults() {
  primaryBackground = null;
  secondaryBackground = null;
  skipBtnAlignment = 4;
  skip2Mode = 2;
  nextButtonText = "下一页";
  setPageIndicatorMode(PageIndicatorMode.TEXT);
  FULLSCREEN = false;
  BACKKEY = false;
  idimglist = null;
  bitimglist = null;
  backgroundmode = 2;
  timecount = 3;
  displaytime = false;
  idskip = 0;
  titleskip = "跳过";
  titlesize = 0;
  titlecolor = 0;
  skipbtnDisplay = View.VISIBLE;
  screen_mode = -1;

  idskip2 = 0;
  title2skip = "开始体验";
  title2size = 0;
  title2color = 0;
 }

 /**
  * Returns 1 after calling finish once the count reaches zero or below, and 0 otherwise; with
  * timecount 1 the first tick finishes without updating the label.
  */
 protected int onTimerTick(CountdownTimer timer, int callbackTag) {
  --timecount;
  if (timecount <= 0) {
   finish();
   return 1;
  }
  if (displaytime && skipbtn != null)
   skipbtn.setText(titleskip + " " + timecount);
  return 0;
 }

 class PageIndicatorMode{
  public static final int TEXT = 1;
   public static final int TEXT_SKIPBUTTON_TEXT = 2;
  public static final int NUMBER = 3;
 }

 /**
  * Only NEXT is named; every other skip2Mode value takes the finish-on-last-page behaviour.
  */
 class SkipMode{
  public static final int NEXT = 1;
 }
}
