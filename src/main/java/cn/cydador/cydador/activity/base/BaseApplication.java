/*
 * Application object that holds the process-wide singletons (chat helper, activity stack manager,
 * signed-in user and a computed icon size) and runs one-time setup. onCreate first looks up the
 * current process's name and runs setup only when that name equals the package name, so the app's
 * other processes skip it. Setup configures analytics and update checks, the map SDK, a location
 * task repeated every 20 minutes, chat and push, and a background scan of local images. It then
 * fills the shared image-loading options and click listeners on AppUtils that the screens read.
 */
package cn.cydador.cydador.activity.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.cydador.cydador.EMChat.HxSdkHelper;
import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.ActivityStackManager;
import cn.cydador.cydador.util.AppUtils;
import cn.cydador.cydador.util.LocalImageScanner;
import cn.cydador.cydador.util.location.LocationHelper;
import cn.cydador.cydador.util.location.LocationStarter;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.chat.EMChat;
import com.cybevel.lib.base.LibBaseApplication;
import com.cybevel.lib.util.ImageLoadUtil;
import com.cybevel.lib.util.ImageOptions;
import com.cybevel.lib.util.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.concurrent.TimeUnit;

public class BaseApplication extends LibBaseApplication
{

    /**
     * Static and created at class load, so every base activity shares one chat helper and one
     * stack manager.
     */
    public static HxSdkHelper hxSDKHelper = new HxSdkHelper();
    public static ActivityStackManager activityStackManager = new ActivityStackManager();
    public static int smallIconSize;
    public static User localUser;

    /**
     * Walks the running processes and returns the name of the one whose pid matches. It returns
     * null if none matches, which makes onCreate skip all setup.
     */
    private String getProcessName(int pid)
    {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses())
        {
            try
            {
                if (processInfo.pid != pid)
                    continue;
                return processInfo.processName;
            }
            catch (Exception exception) { }
        }

        return null;
    }

    private void scanLocalImages()
    {
        LocalImageScanner localImageScanner = LocalImageScanner.getInstance(this);
        // The scanner is a shared instance, so a scan already under way is not started a second
        // time.
        if (!localImageScanner.scanning)
        {
            localImageScanner.scan();
        }
    }

    private void initEMChat()
    {

        Log.i(this.TAG, "initEMChat");
        EMChat.getInstance().setDebugMode(false);
        EMChat.getInstance().setAutoLogin(false);
        hxSDKHelper.init(this);
    }

    private void initImageOptions()
    {
        Context context = getApplicationContext();
        Resources resources = context.getResources();
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // A 16:9 box at full screen width. For example, a 1080 px screen gives 1080 * 9 / 16 = 607
        // after integer division.
        int screenHeight = screenWidth * 9 / 16;
        int followImageSize = (int) resources.getDimension(R.dimen.head_size_tiny);
        int blockImageSize = (int) resources.getDimension(R.dimen.block_image_size);
        int reportImageSize = (int) resources.getDimension(R.dimen.report_image_size);
        // A tenth of the screen width minus a dimension in pixels. With a 1080 px screen and a 40
        // px dimension this is 108 - 40 = 68.
        smallIconSize = (screenWidth / 10) - (int) getResources().getDimension(R.dimen.head_size_smallest);
        AppUtils.defaultImageOptions = new ImageOptions(screenWidth, screenHeight);
        AppUtils.defaultImageOptions.placeholderRes = R.drawable.image_default;
        AppUtils.defaultImageOptions.errorRes = R.drawable.image_default;
        AppUtils.defaultImageOptions.imageType = ImageLoadUtil.ImageType.CENTER_CROP;
        // Square at full screen width and center-inside, so a shared image is scaled to fit whole
        // instead of being cropped like the default.
        AppUtils.shareImageOptions = new ImageOptions(screenWidth, screenWidth);
        AppUtils.shareImageOptions.placeholderRes = R.drawable.default_smallest;
        AppUtils.shareImageOptions.errorRes = R.drawable.default_smallest;
        AppUtils.shareImageOptions.imageType = ImageLoadUtil.ImageType.CENTER_INSIDE;
        // The follow, block and report options are squares sized from dimension resources. Each
        // uses the small default drawable as both placeholder and error image.
        AppUtils.followImageOptions = new ImageOptions(followImageSize, followImageSize);
        AppUtils.followImageOptions.square = true;
        AppUtils.followImageOptions.placeholderRes = R.drawable.default_small;
        AppUtils.followImageOptions.errorRes = R.drawable.default_small;
        AppUtils.blockImageOptions = new ImageOptions(blockImageSize, blockImageSize);
        AppUtils.blockImageOptions.square = true;
        AppUtils.blockImageOptions.placeholderRes = R.drawable.default_small;
        AppUtils.blockImageOptions.errorRes = R.drawable.default_small;
        AppUtils.reportImageOptions = new ImageOptions(reportImageSize, reportImageSize);
        AppUtils.reportImageOptions.square = true;
        AppUtils.reportImageOptions.placeholderRes = R.drawable.default_small;
        AppUtils.reportImageOptions.errorRes = R.drawable.default_small;
    }

    private void initListener()
    {
        // Each listener is a single instance held statically on AppUtils and bound to the
        // application rather than to any activity.
        AppUtils.userDetailClickListener = new UserDetailClickListener(this);
        AppUtils.likersClickListener = new UserAttentionClickListener(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        String processName = getProcessName(android.os.Process.myPid());
        // Android creates the Application in each of an app's processes; only the main process,
        // named after the package, runs this setup.
        if (processName != null && processName.equalsIgnoreCase(getPackageName()))
        {
            MobclickAgent.setDebugMode(true);
            MobclickAgent.setCatchUncaughtExceptions(false);
            MobclickAgent.openActivityDurationTrack(false);
            // Sessions continue if the app returns within 60,000 ms, which is one minute.
            MobclickAgent.setSessionContinueMillis(1000L * 60L);
            UmengUpdateAgent.setUpdateCheckConfig(false);
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            SDKInitializer.initialize(getApplicationContext());
            LocationHelper locationHelper = new LocationHelper(getApplicationContext());
            // Runs at once (zero delay), then repeats with 20 minutes between the end of one run
            // and the start of the next.
            LocationHelper.scheduler.scheduleWithFixedDelay(new LocationStarter(locationHelper), 0L, 20L, TimeUnit.MINUTES);
            initEMChat();
            JPushInterface.init(this);
            JPushInterface.getRegistrationID(this);
            // Started here so that later screens can find the shared scan already finished or in
            // progress.
            scanLocalImages();
            setTextScaleNormal();
            initFile();
            // Must run before any screen loads images through the AppUtils option fields, since
            // those fields are set here.
            initImageOptions();
            initListener();
        }
    }
}
