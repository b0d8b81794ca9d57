/*
 * Shows a conversation's messages in a vertical list bound to the list given to setList, and loads
 * image messages from the server in the background. Each bind wires the row model's delete and
 * image-scale callbacks to this view's public onDeleteBtnClick and onScaleImageBtnClick actions,
 * which are read at click time. An image message whose bitmap is still null is downloaded on a new
 * thread and stored with setImageMessage.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.ItemCourseMessageConversationMessageBinding;
import com.lorvaro.eschool.models.MessageContentTypes;
import com.lorvaro.eschool.models.binding.CourseMessageItemBindingModel;
import com.lorvaro.eschool.models.binding.MessageBindingModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.UrlProvider;


public class MessageConversationMessageRecyclerView extends RecyclerView {

    private ObservableArrayList<CourseMessageItemBindingModel> list;

    public Action<CourseMessageItemBindingModel> onDeleteBtnClick;
    public Action<ImageView> onScaleImageBtnClick;

    public MessageConversationMessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutManager layoutManager = new LinearLayoutManager(context);
        // No adapter exists until setList is called.
        setLayoutManager(layoutManager);
    }

    public void setList(ObservableArrayList<CourseMessageItemBindingModel> list) {
        // Only the same list instance keeps the current adapter: a different list with equal
        // contents, for example both empty, still gets an adapter that observes it.
        if (this.list == list) {
            return;
        }

        this.list = list;
        initListAdapter(list);
    }

    /**
     * Builds a new adapter over list and replaces any previous one.
     */
    private void initListAdapter(ObservableArrayList<CourseMessageItemBindingModel> list) {
        DataBindingRecylerAdapter<CourseMessageItemBindingModel> adapter = new DataBindingRecylerAdapter<CourseMessageItemBindingModel>(list, R.layout.item_course_message_conversation_message) {
            @Override
            public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {
                ItemCourseMessageConversationMessageBinding binding = DataBindingUtil.getBinding(holder.itemView);
                if (binding == null) {
                    return;
                }

                final CourseMessageItemBindingModel item = getItem(position);
                // Each bind replaces the callbacks stored on the row model. The delete callback
                // reports the model, and the scale callback reports only an ImageView.
                item.onDeleteBtnClick.set(view -> {
                    if (onDeleteBtnClick != null) {
                        onDeleteBtnClick.invoke(item);
                    }
                });
                item.onScaleImageBtnClick.set(view -> {
                    if (onScaleImageBtnClick != null && view instanceof ImageView) {
                        onScaleImageBtnClick.invoke((ImageView) view);
                    }
                });

                binding.setBindingModel(item);

                // content type 2 is an image message; load it if not yet loaded
                if (item.getMessage().getBase().Message_ContentType == MessageContentTypes.Image && !item.getMessage().getDeleted() && item.getMessage().getImageMessage() == null) {
                    // A load that ends with a null image leaves getImageMessage() null, so the
                    // next bind of this row starts another download.
                    updateImageMessageSourceAsync(item.getMessage());
                }
            }
        };
        setAdapter(adapter);
    }

    private void updateImageMessageSourceAsync(MessageBindingModel msg) {
        // A message with no DatabaseFile_Id gets a null image and no request is made.
        if (msg.getBase().DatabaseFile_Id == null) {
            msg.setImageMessage(null);
            return;
        }

        // The file is fetched by its id from the server's /upload/db/ path.
        String url = UrlProvider.Url_Server + "/upload/db/" + msg.getBase().DatabaseFile_Id;
        // Every failure stores null: a non-success status, a null body or any exception.
        // decodeByteArray also returns null for bytes it cannot decode.
        new Thread(() -> {
            try {
                HttpResponseMessage httpResponseMessage = HttpClientFactory.CreateHttpClient().get(url);
                if (httpResponseMessage.isSuccessStatusCode()) {
                    byte[] imageBytes = httpResponseMessage.read();
                    if (imageBytes == null) {
                        msg.setImageMessage(null);
                    } else {
                        Bitmap img = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        msg.setImageMessage(img);
                    }
                } else {
                    msg.setImageMessage(null);
                }
            } catch (Exception ex) {
                msg.setImageMessage(null);
            }
        }).start();
    }
}
