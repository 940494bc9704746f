/*
 * Feeds a RecyclerView chat screen from a list of ChatHistoryListResponse.Data messages, kept
 * oldest first after setData reverses them. getItemViewType maps each message's direction and
 * type, or its ChineseMedicine message kind, to a ChatConstant view type; onCreateViewHolder
 * inflates the matching layout; onBindViewHolder fills in text, avatars, scaled and corner-masked
 * pictures, voice play buttons or a card that opens a web page. Voice rows fetch a playback URL
 * through IM.GetVoiceUrl, play it with MediaPlayer and run a frame animation. The shared
 * animationRunning flag lets a new playback start only when none is marked as running. Each row
 * also shows a timestamp header unless its time is close enough to the previous row's.
 */
package com.cyrovo.health.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrovo.common.R;
import com.cyrovo.health.api.IM;
import com.cyrovo.health.bean.ChatHistoryListResponse;
import com.cyrovo.health.bean.StringResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.widget.TouchImageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared against getChatMessageType() of received messages to pick the FROMCUSTOM view type.
     */
    private static final String TYPE_ChineseMedicine = "ChineseMedicine";
    /**
     * Every binding reads this list by adapter position. setData replaces it with the caller's own
     * list object and addData inserts into it, so the caller's list changes too.
     */
    private List<ChatHistoryListResponse.Data> datas = new ArrayList<ChatHistoryListResponse.Data>();
    /**
     * A single flag shared by all voice rows. Response callbacks read and set it, and UI-thread
     * runnables clear it, so volatile makes each write visible to the other thread.
     */
    private volatile boolean animationRunning = false;
    private String openIMId;

    private Activity activity;
    private Handler handler;

    public ChatAdapter(Activity activity) {
        this.activity = activity;
        this.handler = new Handler();
        initPlayAnimation(activity);
    }

    /**
     * Builds a looping animation from the drawables named aliwx_chatfrom_play_01 to _03, looked up
     * by name at run time, each shown for 300 ms. If a name is missing, getIdentifier returns 0
     * and getDrawable then throws Resources.NotFoundException. Each voice holder calls this to get
     * its own instance, so animations on different rows do not share state.
     */
    private AnimationDrawable initPlayAnimation(Activity activity){
        //语音播放动画
        AnimationDrawable voicePlayAnimation = new AnimationDrawable();
        for (int i = 1; i <= 3; i++) {
            int id = activity.getResources().getIdentifier("aliwx_chatfrom_play_0" + i, "drawable", activity.getPackageName());
            Drawable drawable = activity.getResources().getDrawable(id);
            voicePlayAnimation.addFrame(drawable, 300);
        }
        voicePlayAnimation.setOneShot(false);
        return voicePlayAnimation;
    }

    /**
     * Prepends an older page of history. Each item is inserted at index 0 in turn, which reverses
     * the page: with datas [C,D] and newlyList [X,Y], X goes in first giving [X,C,D], then Y gives
     * [Y,X,C,D]. This matches the reversal setData applies. A null or empty page is ignored.
     */
    public void addData(List<ChatHistoryListResponse.Data> newlyList) {
        if (newlyList != null && newlyList.size() != 0) {
            for (int i = 0; i < newlyList.size(); i++) {
                datas.add(0, newlyList.get(i));
            }
            // Only the first newlyList.size() positions are announced as inserted; rows already
            // bound keep their views and are shifted down by the RecyclerView.
            notifyItemRangeInserted(0, newlyList.size());
        }
    }

    /**
     * Keeps the given list itself and reverses it in place, so a list given newest first ends up
     * oldest first at the top. A null or empty list is ignored and the current data stays shown.
     */
    public void setData(List<ChatHistoryListResponse.Data> list) {
        if (list != null && list.size() > 0) {
            this.datas = list;
            Collections.reverse(datas);
            notifyDataSetChanged();
        }
    }


    public void setOpenIMId(String openIMId) {
        this.openIMId = openIMId;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at 0, which equals ChatConstant.SENDTXT, so any message that matches no branch
        // below is shown as sent text.
        int type = 0;
        ChatHistoryListResponse.Data msg = datas.get(position);
        // For sent messages only TXT, IMAGE and VOICE are told apart. The ChineseMedicine check
        // exists only for received messages whose type is none of those three.
        if (msg.getDirection() == ChatConstant.SEND) {
            if (msg.getType() == ChatConstant.TXT) {
                type = ChatConstant.SENDTXT;
            } else if (msg.getType() == ChatConstant.IMAGE) {
                type = ChatConstant.SENDIMAGE;
            }else if (msg.getType() == ChatConstant.VOICE) {
                type = ChatConstant.SENDVOICE;
            }
        } else if (msg.getDirection() == ChatConstant.RECEIVE) {
            if (msg.getType() == ChatConstant.TXT) {
                type = ChatConstant.FROMTXT;
            } else if (msg.getType() == ChatConstant.IMAGE) {
                type = ChatConstant.FROMIMAGE;
            }else if (msg.getType() == ChatConstant.VOICE) {
                type = ChatConstant.FROMVOICE;
            }else if (TYPE_ChineseMedicine.equals(msg.getChatMessageType())) {
                type = ChatConstant.FROMCUSTOM;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates the layout for one ChatConstant view type. Every layout used here
        // must contain tv_msg_date, since the ChatViewHolder base looks it up and onBindViewHolder
        // always writes to it.
        ChatViewHolder holder = null;
        View view = null;
        if (viewType == ChatConstant.SENDTXT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_send_txt, parent, false);
            holder = new SendTxtVIewHolder(view);
        } else if (viewType == ChatConstant.SENDIMAGE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_send_image, parent, false);
            holder = new SendImageVIewHolder(view);
        }  else if (viewType == ChatConstant.FROMTXT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_from_txt, parent, false);
            holder = new FromTxtVIewHolder(view);
        } else if (viewType == ChatConstant.FROMIMAGE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_from_image, parent, false);
            holder = new FromImageVIewHolder(view);
        }else if (viewType == ChatConstant.SENDVOICE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_send_voice, parent, false);
            holder = new SendVoiceVIewHolder(view);
        }else if (viewType == ChatConstant.FROMVOICE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_from_voice, parent, false);
            holder = new FromVoiceVIewHolder(view);
        }else if (viewType == ChatConstant.FROMCUSTOM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_from_chinese_medicine, parent, false);
            holder = new FromChineseMechineVIewHolder(view);
        }else {
            holder = new SendTxtVIewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than the view type, so the holder built in
        // onCreateViewHolder decides which fields are filled.
        if (holder instanceof SendTxtVIewHolder) {
            String content = datas.get(position).getValue();
            ((SendTxtVIewHolder) holder).tv_item_send_txt.setText(SmileUtils.getSmiledText(activity, content));
            // Sent rows load the avatar with displayImageByApi, while received rows use
            // headDisplayImageByApi.
            Image.displayImageByApi(activity, datas.get(position).getFromUserImage(), ((SendTxtVIewHolder) holder).send_person_avator);
        } else if (holder instanceof SendImageVIewHolder) {
            String url = datas.get(position).getValue();
            Image.displayImageByApi(activity, datas.get(position).getFromUserImage(), ((SendImageVIewHolder) holder).send_person_avator);
            // Held in a final local so the anonymous image listener below can set the processed
            // bitmap on this view once loading completes.
            final ImageView sendImage = ((SendImageVIewHolder) holder).iv_item_send_image;
            sendImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The click reads datas at the position captured when this row was bound and
                    // opens that message's image path in a zoomable dialog.
                    new TouchImageDialog.Builder(activity).addImagePath(datas.get(position).getValue()).show();
                }
            });
            // The full image is loaded through loadImageByApi and is not put straight into the
            // view. On completion it passes through processBitmapOfRightImageMsg, which caps the
            // width at 200dp and shapes the corners. Failure and cancel leave the view unchanged.
            Image.loadImageByApi(activity, url, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
                    sendImage.setImageBitmap(processBitmapOfRightImageMsg(loadedImage));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        } else if (holder instanceof FromTxtVIewHolder) {
            String content = datas.get(position).getValue();
            ((FromTxtVIewHolder) holder).tv_item_from_txt.setText(SmileUtils.getSmiledText(activity, content));
            Image.headDisplayImageByApi(activity, datas.get(position).getFromUserImage(), ((FromTxtVIewHolder) holder).from_person_avator);
        } else if (holder instanceof FromImageVIewHolder) {
            String url = datas.get(position).getValue();
            Image.headDisplayImageByApi(activity, datas.get(position).getFromUserImage(), ((FromImageVIewHolder) holder).from_person_avator);
            ((FromImageVIewHolder) holder).iv_item_from_image.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    new TouchImageDialog.Builder(activity).addImagePath(datas.get(position).getValue()).show();
                }
            });
            // A later setOnClickListener call on a view replaces the earlier one, so this listener
            // is the one in effect for the received image.
            final ImageView receiveImage = ((FromImageVIewHolder) holder).iv_item_from_image;
            receiveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    new TouchImageDialog.Builder(activity).addImagePath(datas.get(position).getValue()).show();
                }
            });
            Image.loadImageByApi(activity, url, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
                    // Received pictures use the left-hand mask, which squares the top-left corner
                    // of the rounded shape.
                    receiveImage.setImageBitmap(processBitmapOfLeftImageMsg(loadedImage));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }else if (holder instanceof FromVoiceVIewHolder) {
            // The label shows the clip length in seconds, for example a getMsgSecond() of 5 gives
            // "5s".
            String content = datas.get(position).getValue();
            ((FromVoiceVIewHolder) holder).iv_from_voice.setText(datas.get(position).getMsgSecond()+"s");
            Image.headDisplayImageByApi(activity, datas.get(position).getFromUserImage(), ((FromVoiceVIewHolder) holder).from_person_avator);
            ((FromVoiceVIewHolder) holder).iv_from_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Sends the message value to IM.GetVoiceUrl. The first listener handles the
                    // response and the second does nothing. Playback and animation start only when
                    // animationRunning is false.
                    IM.GetVoiceUrl(datas.get(position).getValue(),new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            if (!animationRunning){
                                // The response body is parsed as a StringResponse. playOSSVoice
                                // uses its data as the MediaPlayer source, but only when
                                // isSuccess() is true.
                                StringResponse resp = JSON.parseObject(response,StringResponse.class);
                                playOSSVoice(resp, new PlayCompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                        // The completion callback posts to the UI thread, where it
                                        // stops this row's animation and clears the flag so
                                        // another voice can play.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((FromVoiceVIewHolder) holder).voicePlayAnimation.stop();
                                                animationRunning = false;
                                            }
                                        });
                                    }
                                });
                                // The animation is set as the play icon's background and started
                                // inside a runnable on the UI thread, so the view change happens
                                // there whichever thread delivers the response.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((FromVoiceVIewHolder) holder).aliwx_chatfrom_play.setBackgroundDrawable(((FromVoiceVIewHolder) holder).voicePlayAnimation);
                                        ((FromVoiceVIewHolder) holder).voicePlayAnimation.start();
                                    }
                                });
                                // Set only after playOSSVoice returns. playOSSVoice prepares the
                                // player synchronously, so this line runs once the player has been
                                // prepared and started, or has failed.
                                animationRunning = true;
                            }
                        }
                    },new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {

                        }
                    });
                }
            });
        }else if (holder instanceof SendVoiceVIewHolder) {
            String content = datas.get(position).getValue();
            ((SendVoiceVIewHolder) holder).iv_send_voice.setText(datas.get(position).getMsgSecond()+"s");
            Image.displayImageByApi(activity, datas.get(position).getFromUserImage(), ((SendVoiceVIewHolder) holder).send_person_avator02);
            ((SendVoiceVIewHolder) holder).iv_send_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Same flow as the received voice row, but it animates this sent row's own
                    // icon and drawable.
                    IM.GetVoiceUrl(datas.get(position).getValue(),new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {
                            if (!animationRunning){
                                StringResponse resp = JSON.parseObject(response,StringResponse.class);
                                playOSSVoice(resp, new PlayCompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((SendVoiceVIewHolder) holder).voicePlayAnimation.stop();
                                                animationRunning = false;
                                            }
                                        });
                                    }
                                });
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((SendVoiceVIewHolder) holder).aliwx_chatfrom_play.setBackgroundDrawable(((SendVoiceVIewHolder) holder).voicePlayAnimation);
                                        ((SendVoiceVIewHolder) holder).voicePlayAnimation.start();
                                    }
                                });
                                animationRunning = true;
                            }
                        }
                    },new IHttpListener() {
                        @Override
                        public void reponse(String response, IOException e) {

                        }
                    });
                }
            });
        }else if(holder instanceof FromChineseMechineVIewHolder){
            String content = datas.get(position).getValue();
            // The message value holds JSON for a ChineseMechineHistory, whose customize field is
            // itself a JSON string parsed in a second step.
            final ChineseMechineHistory chineseMedicine = JSON.parseObject(content,ChineseMechineHistory.class);
            try {
                // A trial parse of the customize string. If it throws, binding stops here, so the
                // card fields and the date header for this row are left as they were.
                JSON.parseObject(chineseMedicine.getCustomize(),ChineseMechineHistory.Customize.class);
            }catch (Exception e){
                return;
            }

            final ChineseMechineHistory.Customize customize = JSON.parseObject(chineseMedicine.getCustomize(),ChineseMechineHistory.Customize.class);
            FromChineseMechineVIewHolder holder1 = (FromChineseMechineVIewHolder)holder;
            holder1.cm_title.setText(customize.getHeading());
            holder1.cm_content.setText(customize.getDescription());
            Image.headDisplayImageByApi(activity, datas.get(position).getFromUserImage(), ((FromChineseMechineVIewHolder) holder).from_person_avator);
            Image.displayImageByApi(activity, customize.getIcon(), ((FromChineseMechineVIewHolder) holder).cm_logo);
            holder1.rlChineseMechine.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent("com.cyrovo.health.ShowWebUrl");
                    // The page URL is Config.KNOWAPP_URL, then the card's url_thmember, then
                    // "&uid=" and the Id of the logged-in user from NetworkRequest. It is read
                    // when the card is clicked, so that user must still be logged in then.
                    intent.putExtra("URL",Config.KNOWAPP_URL+customize.getUrl_thmember()+ "&uid=" + NetworkRequest.getInstance().getmLoginResponse().getData().Id);
                    intent.putExtra("TITLE",customize.getHeading());
                    // Opens the page through the implicit action "com.cyrovo.health.ShowWebUrl",
                    // with URL and TITLE extras, so some activity must handle that action.
                    activity.startActivity(intent);
                }
            });
        }

        // Date header rule: the first row always shows its time. A later row hides the header when
        // DateTime.isCloseEnough says its time is near the previous row's time, which is the
        // message just above it because the list runs oldest first. Otherwise the header is shown.
        if(holder instanceof ChatViewHolder){
            if(position ==0){
                ((ChatViewHolder) holder).tv_msg_date.setText(DateTime.getTimestampString(datas.get(position).getTime()));
                ((ChatViewHolder) holder).tv_msg_date.setVisibility(View.VISIBLE);
            }else if(DateTime.isCloseEnough(datas.get(position).getTime(),datas.get(position-1).getTime())){
                ((ChatViewHolder) holder).tv_msg_date.setVisibility(View.GONE);
            }else{
                ((ChatViewHolder) holder).tv_msg_date.setText(DateTime.getTimestampString(datas.get(position).getTime()));
                ((ChatViewHolder) holder).tv_msg_date.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Plays the audio at resp.getData() only when resp.isSuccess(). prepare() blocks the calling
     * thread until the source is ready. The completion listener releases the player before calling
     * back. On IOException the stack trace is printed and the callback is not called.
     */
    private void playOSSVoice(StringResponse resp,final PlayCompleteCallback callback){
        if (resp.isSuccess()) {
            try {
                final MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(resp.getData());
                mp.prepare();
                mp.start();
                // Registered after start(). This still works because completion can only be
                // reported when playback ends, and then the listener is in place.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        callback.onComplete();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Base for every row holder. It finds the timestamp view that onBindViewHolder sets on every
     * bound row.
     */
    class ChatViewHolder extends RecyclerView.ViewHolder {
        protected TextView tv_msg_date;
        public ChatViewHolder(View view) {
            super(view);
            tv_msg_date = (TextView) view.findViewById(R.id.tv_msg_date);
        }
    }

    class SendTxtVIewHolder extends ChatViewHolder {

        private TextView tv_item_send_txt;
        private RoundImageView send_person_avator;

        public SendTxtVIewHolder(View view) {
            super(view);
            tv_item_send_txt = (TextView) view.findViewById(R.id.tv_item_send_txt);
            send_person_avator = (RoundImageView) view.findViewById(R.id.send_person_avator);
        }
    }

    class SendImageVIewHolder extends ChatViewHolder {
        private ImageView iv_item_send_image;
        private RoundImageView send_person_avator;

        public SendImageVIewHolder(View view) {
            super(view);
            iv_item_send_image = (ImageView) view.findViewById(R.id.iv_send_image);
            send_person_avator = (RoundImageView) view.findViewById(R.id.send_person_avator);
        }
    }

    class FromTxtVIewHolder extends ChatViewHolder {

        private TextView tv_item_from_txt;
        private RoundImageView from_person_avator;

        public FromTxtVIewHolder(View view) {
            super(view);
            tv_item_from_txt = (TextView) view.findViewById(R.id.tv_item_from_txt);
            from_person_avator = (RoundImageView) view.findViewById(R.id.from_person_avator);
        }
    }

    class FromImageVIewHolder extends ChatViewHolder {

        private ImageView iv_item_from_image;
        private RoundImageView from_person_avator;

        public FromImageVIewHolder(View view) {
            super(view);
            iv_item_from_image = (ImageView) view.findViewById(R.id.iv_from_image);
            from_person_avator = (RoundImageView) view.findViewById(R.id.from_person_avator);
        }
    }

    /**
     * An inner, non-static class so it can call the outer initPlayAnimation with the adapter's
     * activity. Each holder gets its own animation.
     */
    class FromVoiceVIewHolder extends ChatViewHolder {
        private TextView iv_from_voice;
        private RoundImageView from_person_avator;
        private ImageView aliwx_chatfrom_play;
        private AnimationDrawable voicePlayAnimation ;

        public FromVoiceVIewHolder(View view) {
            super(view);
            iv_from_voice = (TextView) view.findViewById(R.id.iv_from_voice);
            from_person_avator = (RoundImageView) view.findViewById(R.id.from_person_avator);
            aliwx_chatfrom_play = (ImageView) view.findViewById(R.id.aliwx_chatfrom_play);
            // The holder's animation is only attached to aliwx_chatfrom_play when playback starts,
            // in onBindViewHolder's click flow.
            voicePlayAnimation = initPlayAnimation(activity);
        }
    }

    class SendVoiceVIewHolder  extends ChatViewHolder {
        private TextView iv_send_voice;
        private RoundImageView send_person_avator02;
        private ImageView aliwx_chatfrom_play;
        private AnimationDrawable voicePlayAnimation;

        public SendVoiceVIewHolder(View view) {
            super(view);
            iv_send_voice = (TextView) view.findViewById(R.id.iv_send_voice);
            send_person_avator02 = (RoundImageView) view.findViewById(R.id.send_person_avator02);
            aliwx_chatfrom_play = (ImageView) view.findViewById(R.id.aliwx_chatfrom_play);
            voicePlayAnimation = initPlayAnimation(activity);
        }
    }

    /**
     * Holds the card views for a received ChineseMedicine message: title, description, icon and
     * the clickable container that opens the web page.
     */
    class FromChineseMechineVIewHolder extends ChatViewHolder{

        private TextView cm_title;
        private TextView cm_content;
        private RoundImageView from_person_avator;
        private ImageView cm_logo;
        private RelativeLayout rlChineseMechine;

        public FromChineseMechineVIewHolder(View view) {
            super(view);
            cm_title = (TextView) view.findViewById(R.id.cm_title);
            cm_content = (TextView) view.findViewById(R.id.cm_content);
            from_person_avator = (RoundImageView) view.findViewById(R.id.from_person_avator);
            cm_logo = (ImageView) view.findViewById(R.id.cm_logo);
            rlChineseMechine = (RelativeLayout)view.findViewById(R.id.rlChineseMechine);
        }
    }

    /**
     * Scales a received picture down to a width of at most 200dp, then masks it. For example, at
     * density 3 the limit is 600px: a 1200x800 input gives scale 0.5 and a 600x400 output, while a
     * 400x300 input stays 400x300 with scale 1.
     */
    public Bitmap processBitmapOfLeftImageMsg(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        int imageWidthLimit = dp2px(200);
        float scale = 1;

        if (input.getWidth() > imageWidthLimit) {
            scale = ((float) imageWidthLimit) / input.getWidth();
            width = imageWidthLimit;
            // The height is cast to int after scaling, so it is truncated: a height of 801 at
            // scale 0.5 becomes 400.
            height = (int) (input.getHeight() * scale);
        }

        // The output uses the input's pixel config so the copy keeps the same format.
        Bitmap bitmap = Bitmap.createBitmap(width, height, input.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Drawing with CLEAR wipes the new bitmap to fully transparent before the opaque mask
        // shape is drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(null);

        // The mask is a rectangle with 8px corner radii, in pixels rather than dp, plus a 16x16
        // square over the top-left corner. That square makes the top-left corner sharp again on
        // the side next to the sender's avatar.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 8, 8, paint);
        canvas.drawRect(0.0f, 0.0f, 16.0f, 16.0f, paint);

        // With SRC_IN, the picture is drawn only where the mask is already opaque, so the rounded
        // corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        if (scale < 1) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // When scale is below 1, the matrix shrinks the input to exactly the output size.
            // Otherwise it is copied 1:1 at the origin.
            canvas.drawBitmap(input, matrix, paint);
        } else {
            canvas.drawBitmap(input, 0, 0, paint);
        }

        return bitmap;
    }

    /**
     * Same scaling and masking as the left variant, but with the sharp corner at the top right for
     * sent pictures.
     */
    public Bitmap processBitmapOfRightImageMsg(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        int imageWidthLimit = dp2px(200);
        float scale = 1;

        if (input.getWidth() > imageWidthLimit) {
            scale = ((float) imageWidthLimit) / input.getWidth();
            width = imageWidthLimit;
            height = (int) (input.getHeight() * scale);
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, input.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(null);

        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 8, 8, paint);
        // Fills the top 16px band from x=16 to the right edge. This covers the rounded top-right
        // corner, while the top-left corner keeps its rounding.
        canvas.drawRect(16.0f, 0.0f, bitmap.getWidth(), 16.0f, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        if (scale < 1) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            canvas.drawBitmap(input, matrix, paint);
        } else {
            canvas.drawBitmap(input, 0, 0, paint);
        }
        return bitmap;
    }

    /**
     * Converts dp to pixels using the activity's display metrics, truncated by the int cast. For
     * example, 200dp at density 2.75 gives 550.
     */
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * Called by playOSSVoice from the MediaPlayer completion listener after the player is
     * released. Voice rows use it to stop the animation and clear animationRunning.
     */
    interface PlayCompleteCallback {
        void onComplete();
    }

}
