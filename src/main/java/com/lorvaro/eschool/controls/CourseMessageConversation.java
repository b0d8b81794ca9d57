/*
 * Displays and drives the message conversation tied to a course, as a custom LinearLayout.
 * loadAsync resets all state, fetches the course's conversation on a worker thread and then polls
 * for newer messages, appending them to the bound list. Each poll asks only for messages after
 * afterMessageId, the id of the last listed item, and rearms the interval timer with a growing
 * back-off while auto-refresh is on. Messages whose sender is not yet in the userInfos cache are
 * listed at once, and a sender lookup fills them in later and starts avatar downloads. Sending
 * text or images, deleting, and the emoticon and menu panels are driven by click handlers wired in
 * the constructor, and cancellation tokens let reset and repeated calls abandon requests still in
 * flight.
 */
package com.lorvaro.eschool.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.lorvaro.eschool.ActivityResultNotifier;
import com.lorvaro.eschool.CancellationToken;
import com.lorvaro.eschool.IntervalTimer;
import com.lorvaro.eschool.PermissionNotifier;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.DataHandler;
import com.lorvaro.eschool.data.Message;
import com.lorvaro.eschool.data.MessageConversation;
import com.lorvaro.eschool.data.UserInfoProvider;
import com.lorvaro.eschool.databinding.ControlCourseMessageConversationBinding;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.manager.DatabaseFileManager;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.MessageContentTypes;
import com.lorvaro.eschool.models.UserInfo;
import com.lorvaro.eschool.models.binding.CourseMessageConversationBindingModel;
import com.lorvaro.eschool.models.binding.CourseMessageItemBindingModel;
import com.lorvaro.eschool.models.binding.MessageBindingModel;
import com.lorvaro.eschool.models.binding.UserInfoBindingModel;
import com.lorvaro.eschool.models.viewmodels.SendMessageViewModel;
import com.lorvaro.eschool.net.HttpClient;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.DialogHelper;
import com.lorvaro.eschool.utility.UrlProvider;
import com.lorvaro.eschool.windows.Window_ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Until loadAsync has fetched a conversation, bindingModel holds no MessageConversation, and the
 * poll, sender lookup and send paths all return early on that null.
 */
public class CourseMessageConversation extends LinearLayout {
    //region Constants
    public static final String PanelName_Menu = "Menu";
    public static final String PanelName_Emoticon = "Emoticon";
    //endregion
    //region Properties
    private final ControlCourseMessageConversationBinding viewDataBinding;
    private final CourseMessageConversationBindingModel bindingModel;
    /**
     * Set by loadAsync and read by getMessageConversation to build the ByCourse URL, so the
     * refresh button reloads the same course.
     */
    private int courseId;
    /**
     * Sent as the after query value of each poll. It is 0 after reset, and each poll sets it to
     * the id of the last list item.
     */
    private int afterMessageId;
    /**
     * Its tick runs getNewestMessagesAsync. Each poll stops it on entry and restarts it at the end
     * only while auto-refresh is on.
     */
    private final IntervalTimer timer = new IntervalTimer();
    /**
     * One-shot delay between the guest description's fade-in and fade-out, kept so a new load can
     * cancel a pending fade-out.
     */
    private Timer fadeOutTimer;
    /**
     * Poll back-off in the units IntervalTimer takes. From 1000, each empty or failed poll adds
     * 200, so five such polls give 2000 and after 145 the interval sits at 30000. A poll that
     * brings messages drops it back to the minimum.
     */
    private final int timerIntervalMin = 1000;
    private final int timerIntervalMax = 30000;
    private final int timerIntervalAddition = 200;
    private int timerInterval = timerIntervalMin;
    /**
     * Sender cache, filled by the lookup threads while polls read it and reset clears it; the
     * copy-on-write list lets each of them run through it safely.
     */
    private final CopyOnWriteArrayList<UserInfoBindingModel> userInfos = new CopyOnWriteArrayList<>();
    /**
     * Null until the user-info lookup succeeds, and again after logout. While null, new items keep
     * their isCurrentUser flag unset.
     */
    private UserInfo currentUserInfo;
    /**
     * Both notifiers must be set by the host before image sending works;
     * onSendImageBtnClickHandler returns silently if either is null.
     */
    public ActivityResultNotifier activityResultNotifier;
    public PermissionNotifier permissionNotifier;
    private final Runnable accountStatusChangedListener;
    //endregion
    //region Cancellation Token
    private CancellationToken getNewestMessages_CancellationToken;
    private CancellationToken getSenderInfo_CancellationToken;
    private CancellationToken sendMessage_CancellationToken;
    private CancellationToken readByCourse_CancellationToken;
    //endregion
    //region Constructors
    public CourseMessageConversation(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated straight into this LinearLayout, so the binding's views are this
        // control's children.
        viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.control_course_message_conversation, this, true);
        bindingModel = new CourseMessageConversationBindingModel();
        // Starting read-only keeps the refresh, send and image handlers inert until a conversation
        // that allows replies has loaded.
        bindingModel.setReadOnlyMode(true);
        viewDataBinding.setBindingModel(bindingModel);
        // The refresh button only acts on a loaded, replyable conversation. It clears everything
        // and fetches the conversation again for the same courseId.
        bindingModel.onRefreshListBtnClick.set(v -> {
            if (bindingModel.getIsLoading()) {
                return;
            }
            if (bindingModel.isDisabled()) {
                return;
            }
            if (bindingModel.isReadOnlyMode()) {
                return;
            }
            reset();
            getMessageConversationAsync();
        });
        bindingModel.onSwitchPanelBtnClick.set(panel -> {
            // The panel's visibility before the click. Clicking the visible panel hides it, and
            // clicking another one replaces it.
            boolean isPanelVisible = Objects.equals(bindingModel.getVisiblePanel(), panel);

            if (isPanelVisible) {
                bindingModel.setVisiblePanel(null);
            } else {
                bindingModel.setVisiblePanel(panel);
            }

            // For the emoticon panel, closing it brings the keyboard back and opening it hides the
            // keyboard, based on the state captured before the toggle.
            if (CourseMessageConversation.PanelName_Emoticon.equals(panel)) {
                InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isPanelVisible) {
                    inputMethodManager.showSoftInput(viewDataBinding.elementInputMessage, 0);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });
        bindingModel.onSendMessageBtnClick.set(v -> {
            if (bindingModel.getIsLoading()) {
                return;
            }
            if (bindingModel.isDisabled()) {
                return;
            }
            if (bindingModel.isReadOnlyMode()) {
                return;
            }
            onSendMessageBtnClickHandler();
        });
        bindingModel.onSendImageBtnClick.set(v -> {
            if (bindingModel.getIsLoading()) {
                return;
            }
            if (bindingModel.isDisabled()) {
                return;
            }
            if (bindingModel.isReadOnlyMode()) {
                return;
            }
            onSendImageBtnClickHandler();
        });
        // Emoticon insertion is additionally blocked while a message is being sent, since
        // postMessage clears the input only after a text send succeeds.
        viewDataBinding.elementEmoticonSelector.setOnEmoticonClick((emoticon)->{
           if (bindingModel.getIsLoading()) {
               return;
           }
           if (bindingModel.isDisabled()) {
               return;
           }
           if (bindingModel.isReadOnlyMode()) {
               return;
           }
           if (bindingModel.isMessageSending()) {
               return;
           }
            // Inserts at the cursor rather than appending, so emoticons land where the user is
            // typing.
            viewDataBinding.elementInputMessage.getText().insert(viewDataBinding.elementInputMessage.getSelectionStart(), emoticon);
        });
        viewDataBinding.elementList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keep auto-scrolling only while the list is at its bottom
                bindingModel.setAutoScroll(!recyclerView.canScrollVertically(1));
            }
        });
        // Deletion is confirmed first and then runs on a worker thread through deleteMessageAsync.
        viewDataBinding.elementList.onDeleteBtnClick = messageBindingModel -> {
            if (bindingModel.getIsLoading()) {
                return;
            }
            if (bindingModel.isDisabled()) {
                return;
            }
            DialogHelper.confirm(getContext(), "确定要删除此信息？", () -> deleteMessageAsync(messageBindingModel.getMessage()));
        };
        viewDataBinding.elementList.onScaleImageBtnClick = v -> {
            if (bindingModel.getIsLoading()) {
                return;
            }
            if (bindingModel.isDisabled()) {
                return;
            }
            // The window is shown before the image is handed to it.
            Window_ImageView imageWindow = new Window_ImageView(getContext());
            DialogHelper.safeShow(getContext(), imageWindow);
            imageWindow.setImage(v);
        };
        timer.setTick(this::getNewestMessagesAsync);
        // Keeps the "current user" highlighting in step with login state. Logging out clears every
        // flag, and logging in recomputes them. It is registered only while the view is attached,
        // so the singleton does not keep a discarded view.
        accountStatusChangedListener = () -> {
            if (AccountManager.getInstance().hasLoggedIn()) {
                updateCurrentUserInfoAsync();
            } else {
                clearCurrentUserInfo();
            }
        };
    }
    //endregion
    //region Methods
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AccountManager.getInstance().addStatusChangedListener(accountStatusChangedListener);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AccountManager.getInstance().removeStatusChangedListener(accountStatusChangedListener);
    }
    public void loadAsync(Course course) {
        // reset runs before courseId changes, so in-flight requests for the old course are
        // cancelled and the list is emptied first.
        reset();
        this.courseId = course.id;
        if (currentUserInfo == null) {
            updateCurrentUserInfoAsync();
        }
        getMessageConversationAsync();
        // The greeting is inserted at index 0 while the fetch runs on a worker thread. Polls
        // append at the end, so the greeting stays first whichever finishes first.
        updateGreeting(course);
    }
    /**
     * Builds a local item not fetched from the server: a fixed sender name with the bundled round
     * logo as avatar, and a text message naming the course.
     */
    private void updateGreeting(Course course) {
        CourseMessageItemBindingModel item = new CourseMessageItemBindingModel();
        UserInfo userInfo = new UserInfo();
        userInfo.Name = "示例学堂";
        UserInfoBindingModel userInfoBindingModel = new UserInfoBindingModel(userInfo);
        userInfoBindingModel.setBitmapAvatar(BitmapFactory.decodeResource(getResources(), R.drawable.logo_round_blue));
        item.setSenderInfo(userInfoBindingModel);
        Message message = new Message();
        message.Message_ContentType = MessageContentTypes.Text;
        message.Message_Content = "感谢您选择示例学堂！当前正在播放：《" + course.name + "》";
        item.setMessage(new MessageBindingModel(message));
        bindingModel.getMessageBindingModels().add(0, item);
    }
    /**
     * Runs the user-info lookup on a worker thread, keeps the first result as the current user,
     * then re-marks every listed item whose sender is already known.
     */
    private void updateCurrentUserInfoAsync() {
        new Thread(()->{
            UserInfoProvider.getInstance().get(true, true, new DataHandler<UserInfo[]>() {
                @Override
                public void Success(Integer totalCount, UserInfo[] data, DataSourceTypes sourceType) {
                    if (data == null || data.length == 0) {
                        return;
                    }
                    currentUserInfo = data[0];
                    ObservableArrayList<CourseMessageItemBindingModel> messageBindingModels = bindingModel.getMessageBindingModels();
                    if (messageBindingModels.size() > 0) {
                        // Iterates over a snapshot array, so items added by a concurrent poll do
                        // not disturb this loop.
                        CourseMessageItemBindingModel[] messageItems = messageBindingModels.toArray(new CourseMessageItemBindingModel[0]);
                        for (CourseMessageItemBindingModel messageItem : messageItems) {
                            // currentUserInfo is checked on every pass because a logout can clear
                            // the field while this loop runs.
                            if (messageItem.getSenderInfo() == null || currentUserInfo == null) {
                                continue;
                            }
                            messageItem.setIsCurrentUser(messageItem.getSenderInfo().getBase().IsSameUser(currentUserInfo));
                        }
                    }
                }
            });
        }).start();
    }
    /**
     * Only the highlight is dropped; sender info on each item stays, so a later login can
     * recompute the flags without refetching.
     */
    private void clearCurrentUserInfo() {
        currentUserInfo = null;
        ObservableArrayList<CourseMessageItemBindingModel> messageBindingModels = bindingModel.getMessageBindingModels();
        if (messageBindingModels.size() > 0) {
            CourseMessageItemBindingModel[] messageItems = messageBindingModels.toArray(new CourseMessageItemBindingModel[0]);
            for (CourseMessageItemBindingModel messageItem : messageItems) {
                if (messageItem.getIsCurrentUser()) {
                    messageItem.setIsCurrentUser(false);
                }
            }
        }
    }
    /**
     * Stops polling, restores the minimum interval, cancels three kinds of request and returns the
     * view to its empty, read-only state. A send in flight and a pending guest fade-out are not
     * touched here.
     */
    public void reset() {
        timer.stop();
        timerInterval = timerIntervalMin;
        if (readByCourse_CancellationToken != null) {
            readByCourse_CancellationToken.cancel();
        }
        if (getNewestMessages_CancellationToken != null) {
            getNewestMessages_CancellationToken.cancel();
        }
        if (getSenderInfo_CancellationToken != null) {
            getSenderInfo_CancellationToken.cancel();
        }
        // Cleared so the next poll does not ask for messages after the previous conversation's
        // last id.
        afterMessageId = 0;
        bindingModel.setMessageConversation(null);
        bindingModel.setAutoRefresh(false);
        bindingModel.setReadOnlyMode(true);
        bindingModel.setIsLoading(false);
        bindingModel.getMessageBindingModels().clear();
        // The sender cache is per conversation, so it is cleared along with the list.
        userInfos.clear();
    }
    private void getMessageConversationAsync() {
        new Thread(this::getMessageConversation).start();
    }
    /**
     * Runs on a worker thread. It locks the UI while loading, fetches the conversation and, on
     * success, runs the first poll inline.
     */
    private void getMessageConversation() {
        bindingModel.setDisabled(true);
        bindingModel.setIsLoading(true);
        String url = UrlProvider.Url_Server + "/api/MessageConversation/ByCourse/" + courseId;
        if (readByCourse_CancellationToken != null) {
            readByCourse_CancellationToken.cancel();
        }
        readByCourse_CancellationToken = new CancellationToken();
        HttpResponseMessage responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().get(url,readByCourse_CancellationToken);
        // A failed request or an empty body unlocks the UI but leaves no conversation, so polling
        // never starts and the view stays read-only.
        if (!responseMessage.isSuccessStatusCode()) {
            bindingModel.setDisabled(false);
            bindingModel.setIsLoading(false);
            return;
        }
        MessageConversation messageConversation = responseMessage.readAs(MessageConversation.class);
        // Set before the null check so a null result also replaces any stale conversation.
        bindingModel.setMessageConversation(messageConversation);
        if (messageConversation == null) {
            bindingModel.setDisabled(false);
            bindingModel.setIsLoading(false);
            return;
        }
        // CanReply decides both modes: a replyable conversation polls and accepts input, while any
        // other is read once and stays read-only.
        bindingModel.setAutoRefresh(messageConversation.MessageConversation_CanReply);
        bindingModel.setReadOnlyMode(!messageConversation.MessageConversation_CanReply);
        bindingModel.setDisabled(false);
        bindingModel.setIsLoading(false);
        // Posted because the guest description's views must be changed on the UI thread.
        post(()->switchGuestDescription(messageConversation));
        // The first poll runs on this thread. It starts the timer only if auto-refresh was just
        // switched on.
        getNewestMessages();
    }
    /**
     * When the conversation names a guest user, the description fades in over 1000, waits 5000 on
     * a Timer thread, then fades out and hides. Without a guest it is hidden at once.
     */
    private void switchGuestDescription(MessageConversation messageConversation) {
        // Cancelling here stops a fade-out still pending from a previous load from hiding the new
        // description.
        if (fadeOutTimer != null) {
            fadeOutTimer.cancel();
        }
        if (messageConversation.MessageConversation_GuestUserId == null) {
           viewDataBinding.elementGuestDescription.setVisibility(View.GONE);
        } else {
            viewDataBinding.elementGuestDescription.setVisibility(View.VISIBLE);
            viewDataBinding.elementGuestDescription.setAlpha(0);
            viewDataBinding.elementGuestDescription.animate().setDuration(1000).alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    fadeOutTimer = new Timer();
                    fadeOutTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The Timer is cancelled after its single task so its thread ends, and
                            // nulled so the next switch has nothing stale to cancel.
                            fadeOutTimer.cancel();
                            fadeOutTimer = null;
                            // The fade-out is posted back because the Timer task runs off the UI
                            // thread.
                            post(()-> viewDataBinding.elementGuestDescription.animate().setDuration(1000).alpha(0).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    viewDataBinding.elementGuestDescription.setVisibility(View.GONE);
                                }
                            }));
                        }
                    }, 5000);
                }
            });
        }
    }
    /**
     * With stackFromEnd the list fills from the bottom. It does nothing if the list has no layout
     * manager.
     */
    private void updateRecyclerViewLayoutManagerMode(boolean stackFromEnd) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)viewDataBinding.elementList.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        linearLayoutManager.setStackFromEnd(stackFromEnd);
    }
    private void getNewestMessagesAsync() {
        new Thread(this::getNewestMessages).start();
    }
    /**
     * Shape of the Newest response body: new messages plus the ids of messages deleted since the
     * last poll.
     */
    private static class NewestMessageResult {
        public Message[] Messages;
        public int[] DeletedIdList;
    }
    /**
     * Fetches messages after afterMessageId, appends them, marks deletions, advances
     * afterMessageId and, with auto-refresh on, rearms the timer with the adjusted interval.
     */
    private void getNewestMessages() {
        // Stopped first so the timer cannot start another poll while this one runs. The early
        // returns below leave it stopped.
        timer.stop();
        MessageConversation messageConversation = bindingModel.getMessageConversation();
        if (messageConversation == null) {
            return;
        }
        if (messageConversation.MessageConversation_Id == 0) {
            return;
        }
        // For example, if the last listed item has id 57, the request ends with after=57.
        String url = UrlProvider.Url_Server + "/api/MessageConversation/Newest/" + messageConversation.MessageConversation_Id + "?after=" + afterMessageId;
        HttpClient client = HttpClientFactory.CreateDefaultAuthorizationHttpClient();
        if (getNewestMessages_CancellationToken != null) {
            getNewestMessages_CancellationToken.cancel();
        }
        getNewestMessages_CancellationToken = new CancellationToken();
        HttpResponseMessage responseMessage = client.get(url, getNewestMessages_CancellationToken);
        // A failed request counts as an empty poll: the interval grows by 200, up to the maximum,
        // and polling resumes.
        if (!responseMessage.isSuccessStatusCode()) {
            if (bindingModel.isAutoRefresh()) {
                timerInterval += timerIntervalAddition;
                if (timerInterval > timerIntervalMax) {
                    timerInterval = timerIntervalMax;
                }
                timer.setInterval(timerInterval);
                timer.start();
            }
            return;
        }
        NewestMessageResult messages = responseMessage.readAs(NewestMessageResult.class);
        if (messages == null) {
            if (bindingModel.isAutoRefresh()) {
                timerInterval += timerIntervalAddition;
                if (timerInterval > timerIntervalMax) {
                    timerInterval = timerIntervalMax;
                }
                timer.setInterval(timerInterval);
                timer.start();
            }
            return;
        }
        ObservableArrayList<CourseMessageItemBindingModel> messageBindingModels = this.bindingModel.getMessageBindingModels();
        if (messages.Messages != null && messages.Messages.length > 0) {
            ArrayList<Integer> unknownSenderIds = new ArrayList<>();
            // Captured before appending so the first batch always scrolls to the bottom.
            boolean empty = messageBindingModels.isEmpty();
            for (Message message : messages.Messages) {
                CourseMessageItemBindingModel courseMessageItemBindingModel = new CourseMessageItemBindingModel();
                courseMessageItemBindingModel.setMessage(new MessageBindingModel(message));
                // Cache lookup matching by sender user id, external user id and user name
                // together.
                UserInfoBindingModel userInfoBindingModel = userInfos.stream().filter(i -> i.getBase().IsSameUser(message.Message_SenderUserId, message.Message_SenderExternalUserId, message.Message_SenderUserName)).findFirst().orElse(null);
                if (userInfoBindingModel == null) {
                    // Collects the message's own id; getSenderInfo posts these message ids to the
                    // server.
                    unknownSenderIds.add(message.Message_Id);
                } else {
                    courseMessageItemBindingModel.setSenderInfo(userInfoBindingModel);
                    if (currentUserInfo != null) {
                        courseMessageItemBindingModel.setIsCurrentUser(userInfoBindingModel.getBase().IsSameUser(currentUserInfo));
                    }
                    // Marked VIP when the sender matches the conversation's guest user id.
                    courseMessageItemBindingModel.setIsVip(userInfoBindingModel.getBase().IsSameUser(messageConversation.MessageConversation_GuestUserId, null));
                }
                // Added even without a sender; getSenderInfo fills the sender in later.
                messageBindingModels.add(courseMessageItemBindingModel);
            }
            if (unknownSenderIds.size() > 0) {
                getSenderInfoAsync(unknownSenderIds);
            }
            // Scrolls only if the user was already at the bottom or the list was empty, so someone
            // reading older messages is not pulled down.
            if (bindingModel.isAutoScroll() || empty) {
                post(()->viewDataBinding.elementList.scrollToPosition(messageBindingModels.size() - 1));
            }
        }
        // Matching items are flagged on both the raw message and its binding model.
        if (messages.DeletedIdList != null && messages.DeletedIdList.length > 0) {
            try {
                messageBindingModels.stream().filter(i -> Arrays.stream(messages.DeletedIdList).anyMatch(deleted -> deleted == i.getMessage().getBase().Message_Id)).forEach(i -> {
                    i.getMessage().getBase().Message_Deleted = true;
                    i.getMessage().setDeleted(true);
                });
            } catch (Exception ignored) {
            }
        }
        if (messageBindingModels.size() > 0) {
            // For example, if the list ends with message id 120, the next poll asks for after=120.
            afterMessageId = messageBindingModels.get(messageBindingModels.size() - 1).getMessage().getBase().Message_Id;
            // The stack-from-end mode is changed only once the list holds at least two items.
            if (messageBindingModels.size() > 1) {
                post(()->updateRecyclerViewLayoutManagerMode(messageConversation.MessageConversation_CanReply));
            }
        }
        if (bindingModel.isAutoRefresh()) {
            // New messages reset the interval to the minimum; an empty poll grows it, so 1400
            // becomes 1600.
            if (messages.Messages != null && messages.Messages.length > 0) {
                timerInterval = timerIntervalMin;
            } else {
                timerInterval += timerIntervalAddition;
                if (timerInterval > timerIntervalMax) {
                    timerInterval = timerIntervalMax;
                }
            }
            timer.setInterval(timerInterval);
            timer.start();
        }
    }
    private void getSenderInfoAsync(ArrayList<Integer> messageIdList) {
        new Thread(()->getSenderInfo(messageIdList)).start();
    }
    /**
     * Runs on a worker thread. Starting a new lookup cancels the previous one, and takes over the
     * messages it was looking up.
     */
    private void getSenderInfo(ArrayList<Integer> messageIdList) {
        MessageConversation messageConversation = bindingModel.getMessageConversation();
        if (messageConversation == null) {
            return;
        }
        if (messageConversation.MessageConversation_Id == 0) {
            return;
        }
        // The sender info is asked for per conversation, with the message ids sent in the request
        // body.
        String url = UrlProvider.Url_Server + "/api/MessageConversation/SenderInfo/" + messageConversation.MessageConversation_Id;
        // The lookup cancelled below may carry earlier batches, so every message still lacking a
        // sender is asked for again.
        for (CourseMessageItemBindingModel item : bindingModel.getMessageBindingModels().toArray(new CourseMessageItemBindingModel[0])) {
            if (item.getSenderInfo() == null && !messageIdList.contains(item.getMessage().getBase().Message_Id)) {
                messageIdList.add(item.getMessage().getBase().Message_Id);
            }
        }
        if (getSenderInfo_CancellationToken !=  null) {
            getSenderInfo_CancellationToken.cancel();
        }
        getSenderInfo_CancellationToken = new CancellationToken();
        // The body is the message id list as JSON.
        HttpResponseMessage responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().postAsJson(url, messageIdList, getSenderInfo_CancellationToken);
        if (!responseMessage.isSuccessStatusCode()) {
            return;
        }
        UserInfo[] senderInfos = responseMessage.readAs(UserInfo[].class);
        if (senderInfos == null || senderInfos.length == 0) {
            return;
        }
        // Only users not yet cached are added, and each new one starts its own avatar download.
        for (UserInfo userInfo : senderInfos) {
            if (userInfos.stream().anyMatch(i->i.getBase().IsSameUser(userInfo))) {
                continue;
            }
            UserInfoBindingModel userInfoBindingModel = new UserInfoBindingModel(userInfo);
            userInfos.add(userInfoBindingModel);
            updateUserAvatarAsync(userInfoBindingModel);
        }
        // A snapshot again; items still lacking a sender are matched against the cache with the
        // same three fields as the poll, and get their VIP and current-user flags.
        CourseMessageItemBindingModel[] items = bindingModel.getMessageBindingModels().toArray(new CourseMessageItemBindingModel[0]);
        for (CourseMessageItemBindingModel item : items) {
            if (item.getSenderInfo() == null) {
                userInfos.stream().filter(i -> i.getBase().IsSameUser(item.getMessage().getBase().Message_SenderUserId, item.getMessage().getBase().Message_SenderExternalUserId, item.getMessage().getBase().Message_SenderUserName)).findFirst().ifPresent(item::setSenderInfo);
                UserInfoBindingModel userInfoBindingModel = item.getSenderInfo();
                if (userInfoBindingModel != null) {
                    item.setIsVip(userInfoBindingModel.getBase().IsSameUser(messageConversation.MessageConversation_GuestUserId, null));
                    if (currentUserInfo != null) {
                        item.setIsCurrentUser(userInfoBindingModel.getBase().IsSameUser(currentUserInfo));
                    }
                }
            }
        }
    }
    /**
     * Only avatars given as an http or https address (in any letter case) are downloaded; any
     * other value leaves the bitmap as it is.
     */
    private void updateUserAvatarAsync(UserInfoBindingModel userInfoBindingModel) {
        if (userInfoBindingModel.getBase().Avatar == null || userInfoBindingModel.getBase().Avatar.isEmpty()) {
            return;
        }
        if (!userInfoBindingModel.getBase().Avatar.toLowerCase().startsWith("http")) {
            return;
        }
        new Thread(()->{
            // A plain client, not the authorized client used for the API calls.
            HttpClient client = HttpClientFactory.CreateHttpClient();
            try {
                HttpResponseMessage responseMessage = client.get(userInfoBindingModel.getBase().Avatar);
                if (responseMessage.isSuccessStatusCode()) {
                    // A non-success status, a null body or any exception sets the bitmap to null.
                    // decodeByteArray itself returns null for bytes it cannot decode.
                    byte[] fileContent = responseMessage.read();
                    if (fileContent == null) {
                        userInfoBindingModel.setBitmapAvatar(null);
                        return;
                    }
                    userInfoBindingModel.setBitmapAvatar(BitmapFactory.decodeByteArray(fileContent, 0, fileContent.length));
                } else {
                    userInfoBindingModel.setBitmapAvatar(null);
                }
            } catch (Exception e) {
                userInfoBindingModel.setBitmapAvatar(null);
            }
        }).start();
    }
    /**
     * Runs on a worker thread. The message is not added to the list here; the list only grows
     * through polls.
     */
    private void postMessage(SendMessageViewModel messageModel) {
        // The sending flag is set around the request and blocks emoticon insertion meanwhile.
        bindingModel.setMessageSending(true);
        HttpClient client = HttpClientFactory.CreateDefaultAuthorizationHttpClient();
        // A second send cancels one still in flight.
        if (sendMessage_CancellationToken != null) {
            sendMessage_CancellationToken.cancel();
        }
        sendMessage_CancellationToken = new CancellationToken();
        HttpResponseMessage responseMessage = client.postAsJson(UrlProvider.Url_Server + "/api/MessageConversation/SendMessage", messageModel, sendMessage_CancellationToken);
        bindingModel.setMessageSending(false);
        if (!responseMessage.isSuccessStatusCode()) {
            DialogHelper.alert(getContext(), responseMessage.getErrorMessage());
            return;
        }
        // Only a successful text send clears the input, so text typed before an image send is
        // kept.
        if (messageModel.Message_ContentType == MessageContentTypes.Text) bindingModel.setInputMessage(null);
    }
    private void deleteMessageAsync(MessageBindingModel messageBindingModel) {
        new Thread(()->deleteMessage(messageBindingModel)).start();
    }
    /**
     * Rechecks disabled on the worker thread. If no one is logged in, it shows the login dialog,
     * which retries the deletion after login.
     */
    private void deleteMessage(MessageBindingModel messageBindingModel) {
        if (bindingModel.isDisabled()) {
            return;
        }
        if (!AccountManager.getInstance().hasLoggedIn()) {
            DialogHelper.showLoginDialog(getContext(), () -> deleteMessageAsync(messageBindingModel));
            return;
        }
        // The UI is disabled only for the duration of the request.
        bindingModel.setDisabled(true);
        HttpResponseMessage responseMessage = HttpClientFactory.CreateDefaultAuthorizationHttpClient().post(UrlProvider.Url_Server + "/api/Message/SetDeleted/" + messageBindingModel.getBase().Message_Id);
        bindingModel.setDisabled(false);
        if (!responseMessage.isSuccessStatusCode()) {
            DialogHelper.alert(getContext(), "删除失败：" + responseMessage.getErrorMessage());
        } else {
            // Only the binding model is flagged here; the poll path also sets Message_Deleted on
            // the raw message.
            messageBindingModel.setDeleted(true);
        }
    }
    //endregion
    //region Events
    private void onSendImageBtnClickHandler() {
        if (!AccountManager.getInstance().hasLoggedIn()) {
            DialogHelper.alert(getContext(), "登录账号后继续发送信息");
            DialogHelper.showLoginDialog(getContext(), this::onSendImageBtnClickHandler);
            return;
        }
        if (permissionNotifier == null || activityResultNotifier == null) {
            return;
        }
        // Uploads a picked image under a fixed category label. On success the returned file id is
        // sent as an image message; otherwise the upload's message is shown.
        DatabaseFileManager.getInstance().uploadImageAsync(getContext(), permissionNotifier, activityResultNotifier, "课程互动", data -> {
            if (data.getSucceed()) {
                sendImageMessage(data.getResult());
            } else {
                DialogHelper.alert(getContext(), data.getMessage());
            }
        });
    }
    /**
     * Takes the input text at click time and posts it on a worker thread; this handler does not
     * check it for emptiness.
     */
    private void onSendMessageBtnClickHandler() {
        if (!AccountManager.getInstance().hasLoggedIn()) {
            DialogHelper.alert(getContext(), "登录账号后继续发送信息");
            DialogHelper.showLoginDialog(getContext(), this::onSendMessageBtnClickHandler);
            return;
        }
        MessageConversation messageConversation = bindingModel.getMessageConversation();
        if (messageConversation == null) {
            return;
        }
        SendMessageViewModel messageModel = new SendMessageViewModel();
        messageModel.MessageConversation_Id = messageConversation.MessageConversation_Id;
        messageModel.Message_Content = bindingModel.getInputMessage();
        messageModel.Message_ContentType = MessageContentTypes.Text;
        new Thread(()->postMessage(messageModel)).start();
    }
    /**
     * fileId comes from the upload callback. Without a loaded conversation nothing is sent.
     */
    private void sendImageMessage(String fileId) {
        MessageConversation messageConversation = bindingModel.getMessageConversation();
        if (messageConversation == null) {
            return;
        }
        SendMessageViewModel messageModel = new SendMessageViewModel();
        messageModel.MessageConversation_Id = messageConversation.MessageConversation_Id;
        messageModel.DatabaseFile_Id = fileId;
        messageModel.Message_ContentType = MessageContentTypes.Image;
        new Thread(()->postMessage(messageModel)).start();
    }
    //endregion

}
