package com.lorvaro.eschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.lorvaro.eschool.ActivityResultNotifier;
import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.PermissionNotifier;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.command.CourseCommand;
import com.lorvaro.eschool.command.PlayFreeCourseCommandParameter;
import com.lorvaro.eschool.command.PlayUserCourseCommandParameter;
import com.lorvaro.eschool.controls.CourseBookmark;
import com.lorvaro.eschool.controls.CourseMessageConversation;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.databinding.ActivityCourseplayerBinding;
import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.models.CoursePlayerParameter;
import com.lorvaro.eschool.models.PlayerStatus;
import com.lorvaro.eschool.models.binding.CoursePlayerBindingModel;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.utility.UrlProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Course player screen (activity_courseplayer): the player, the playlist, and tabs for the talk
 * page, the course info, the bookmarks and the messages. The static entry points run the play
 * checks of CourseCommand off the main thread, and CourseCommand opens this screen.
 */
public class CoursePlayerActivity extends AppToolBarActivity {

    /**
     * The player parameter plus a start position in seconds. autoLoadPlayList is set only by the
     * page bridge of AppWebView, which no screen hosts; the playlist shown is the one given.
     */
    public static class ActivityParameter extends CoursePlayerParameter {
        public Integer position;
        public boolean autoLoadPlayList;
    }

    public static void show(Context context, ActivityParameter parameter) {
        Intent intent = new Intent(context, CoursePlayerActivity.class);
        intent.putExtra(CoursePlayerParameter.IntentExtraName, JsonHelper.JsonConvert.toJson(parameter, ActivityParameter.class));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Blocks on the network: call it off the main thread.
     */
    public static void playUserCourse(Context context, UserCourse userCourse, Course[] playListCourses, UserCourse[] playListUserCourses) {
        CourseCommand.playUserCourse(context, new PlayUserCourseCommandParameter(userCourse, null, playListCourses, playListUserCourses));
    }

    public static void playUserCourseAsync(Context context, UserCourse userCourse, Course[] playListCourses, UserCourse[] playListUserCourses) {
        new Thread(() -> playUserCourse(context, userCourse, playListCourses, playListUserCourses)).start();
    }

    public static void playFreeCourseAsync(Context context, Course course) {
        new Thread(() -> CourseCommand.playFreeCourse(context, new PlayFreeCourseCommandParameter(course))).start();
    }

    private ActivityCourseplayerBinding binding;
    private CoursePlayerBindingModel bindingModel;
    private CourseBookmark courseBookmark;
    private CourseMessageConversation courseMessageConversation;
    private final PermissionNotifier permissionNotifier = new PermissionNotifier();
    private final ActivityResultNotifier activityResultNotifier = new ActivityResultNotifier();
    private ActivityParameter parameter;
    private Integer startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_courseplayer, null, false);
        // The screen and the player share one model: the tabs and full screen follow it too.
        bindingModel = binding.elementPlayer.getCoursePlayerBindingModel();
        bindingModel.tabPosition.set(0);
        binding.setBindingModel(bindingModel);
        setContentView(binding.getRoot());

        courseBookmark = findViewById(R.id.elementCourseBookmark);
        courseBookmark.setOnGetPlayerPosition(bindingModel::getPosition);
        courseBookmark.setOnItemClick(bookmark -> binding.elementPlayer.seek(bookmark.Bookmark_Position * 1000));
        courseMessageConversation = findViewById(R.id.elementCourseMessageConversation);
        permissionNotifier.setRequestHandler((permissions, requestCode) -> ActivityCompat.requestPermissions(this, permissions, requestCode));
        courseMessageConversation.permissionNotifier = permissionNotifier;
        courseMessageConversation.activityResultNotifier = activityResultNotifier;

        binding.elementPlayList.setOnItemClick(this::playListItem);
        binding.elementPlayer.addStatusChangedListener(status -> {
            if (status == PlayerStatus.Playing && startPosition != null) {
                binding.elementPlayer.seek(startPosition * 1000);
                startPosition = null;
            } else if (status == PlayerStatus.Ended && AppSettings.Current().getAutoPlayNextCourse() && indexOfPlaying() >= 0) {
                playListItem(indexOfPlaying() + 1);
            }
        });
        bindingModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == BR.isFullScreen) {
                    setFullScreen(bindingModel.getIsFullScreen());
                }
            }
        });

        startNewPlayTask(JsonHelper.JsonConvert.fromJson(getIntent().getStringExtra(CoursePlayerParameter.IntentExtraName), ActivityParameter.class));
    }

    /**
     * Plays the course of the parameter here, and shows its playlist, talk page, bookmarks and
     * messages. Without an authorised URL the course plays from the cache.
     */
    public void startNewPlayTask(ActivityParameter parameter) {
        this.parameter = parameter;
        startPosition = parameter.position;
        Course course = parameter.course;
        bindingModel.setCourse(course);
        setToolBarTitle(course.name);
        binding.elementPlayList.setCourses(parameter.playListCourses, parameter.playListUserCourses);
        binding.elementPlayList.activeCourseId.set(course.id);
        if (parameter.authorizedMediaUrl == null) {
            binding.elementPlayer.play(course);
        } else {
            binding.elementPlayer.play(course, Uri.parse(parameter.authorizedMediaUrl), parameter.autoCache);
        }
        binding.elementTalk.loadUrl(UrlProvider.Url_Server + UrlProvider.MessageConversationCourse + "/" + course.id);
        courseBookmark.setCourse(course);
        courseMessageConversation.loadAsync(course);
    }

    private int indexOfPlaying() {
        UserCourse[] userCourses = parameter.playListUserCourses;
        for (int i = 0; userCourses != null && i < userCourses.length; i++) {
            if (userCourses[i].Course != null && userCourses[i].Course.id == parameter.course.id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A playlist entry goes through the same checks as a first play. An index past the end does
     * nothing.
     */
    private void playListItem(int index) {
        UserCourse[] userCourses = parameter.playListUserCourses;
        if (userCourses != null && index < userCourses.length) {
            playUserCourseAsync(this, userCourses[index], parameter.playListCourses, userCourses);
        }
    }

    /**
     * Full screen hides the action bar; the binding hides the tabs, and the player takes the room.
     */
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }
    }

    /**
     * The message control polls until reset; the player stops its own timers when detached.
     */
    @Override
    protected void onDestroy() {
        courseMessageConversation.reset();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (bindingModel.getIsFullScreen()) {
            bindingModel.setIsFullScreen(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The message control picks images only after the read permission is granted, so only the
     * granted permissions are passed on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        permissionNotifier.notify(granted.toArray(new String[0]), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultNotifier.notify(requestCode, resultCode, data);
    }
}
