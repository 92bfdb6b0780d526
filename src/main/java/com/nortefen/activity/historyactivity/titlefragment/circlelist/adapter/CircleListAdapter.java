/*
 * Drives the circle post list as one RecyclerView whose rows have fixed roles by position: a
 * heading label, a subscription strip, a label row whose text is hidden, a pinned-titles box, one
 * card per post in textList, and a load-more footer. getItemViewType maps a position to one of six
 * type ids, createHolder builds the matching holder class, and bindHolder hands that holder the
 * list it reads from. The pinned and subscription rows each host a nested RecyclerView, and their
 * inner adapters read titleList or talkList straight from the outer adapter's fields. Tapping a
 * pinned title or a regular post card starts InvitationActivity with the chosen item.
 */
package com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.multi.MultiView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortefen.activity.historyactivity.titlefragment.Invitation.InvitationActivity;
import com.nortefen.bean.APIContants;
import com.xnzn2017.R;

import java.util.ArrayList;

import util.CircleCropTransform;
import util.DateUtils;

/**
 * @action 帖子的适配器
 */
public class CircleListAdapter extends RecyclerView.Adapter {
    /**
     * Row type ids shared by getItemViewType and createHolder; only their being distinct from one
     * another matters to the shown code.
     */
    private final int viewTypeTag = 1003;
    private final int viewTypeTopic = 1004;
    private final int viewTypeTalk = 1000;
    private final int viewTypeTop = 1001;
    private final int viewTypeText = 1002;
    private final int viewTypeFooter = 1005;
    /**
     * Used for the nested layout managers, the Glide loads and the circle-crop transform, and for
     * starting InvitationActivity.
     */
    private Context context;
    //关注动态
    private ArrayList<CircleResponse.Subscribe> talkList;
    //置顶
    private ArrayList<ThreadEnvelope.ThreadItem> titleList;
    //帖子内容
    private ArrayList<ThreadEnvelope.ThreadItem> textList;

    /**
     * @param context 上下文对象
     */
    public CircleListAdapter(Context context,
                             ArrayList<CircleResponse.Subscribe> talkList,
                             ArrayList<ThreadEnvelope.ThreadItem> titleList,
                             ArrayList<ThreadEnvelope.ThreadItem> textList) {
        // The three lists are kept by reference, so the caller can change them and then notify the
        // adapter. textList must be non-null because getItemCount and getItemViewType read its
        // size on every layout pass.
        this.context = context;
        this.talkList = talkList;
        this.titleList = titleList;
        this.textList = textList;
    }

    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        // Every type id that getItemViewType can return has a case below, so the null start value
        // is returned only for an unknown type.
        BaseHolder holder = null;
        switch (viewType) {
            case viewTypeText:
                //帖子内容
                holder = new TextViewHolder(R.layout.item_list_main, parent, viewType);
                break;
            case viewTypeTalk:
                //关注动态
                holder = new TalkViewHolder(R.layout.item_circlelist, parent, viewType);
                break;
            case viewTypeTop:
                //置顶
                holder = new TopViewHolder(R.layout.item_circlelist1, parent, viewType);
                break;
            // The tag and topic rows share TagViewHolder and the same layout; TagViewHolder.bind
            // tells them apart by position.
            case viewTypeTag:
                //帖子列表
                holder = new TagViewHolder(R.layout.item_circle_tag, parent, viewType);
                break;
            case viewTypeTopic:
                //帖子列表
                holder = new TagViewHolder(R.layout.item_circle_tag, parent, viewType);
                break;
            // The footer reuses the tag layout and writes its hint into the same text view id.
            case viewTypeFooter:
                //帖子列表
                holder = new FooterViewHolder(R.layout.item_circle_tag, parent, viewType);
                break;
        }
        return holder;
    }

    public void bindHolder(BaseHolder holder, int pos) {
        // Each holder gets the list its rows read from: the pinned row gets titleList, and post
        // rows get the whole textList together with the adapter position, which TextViewHolder
        // shifts by four. TalkViewHolder is skipped, so its bind, which installs the nested
        // subscription adapter, is not called from here.
        if (holder instanceof TopViewHolder) {
            ((TopViewHolder) holder).bind(titleList, pos);
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(textList, pos);
        } else if (holder instanceof TalkViewHolder) {
            // 关注动态不绑定数据
        } else if (holder instanceof TagViewHolder) {
            ((TagViewHolder) holder).bind("", pos);
        }else if (holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).bind("", pos);
        }
    }

    /**
     * @param holder   对应holder
     * @param position 动态传入holder的数据position
     * @method 这里主要说一下，RecyclerView回收复用的时候，
     * 只获取到ViewHolder，但是有时候我们要通过ViewHolder去改变其中的View的状态
     * 这时候我们就需要将ViewHolder做强转，转换成我们自己定义的ViewHolder
     * 这样我们就可以通过自己定义的ViewHolder拿到View进行操作。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every non-null holder comes from createHolder, and each class it
        // builds extends BaseHolder.
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * There are five fixed rows (heading, subscriptions, hidden label, pinned titles and footer)
     * plus one row per post, so three posts give 8 rows.
     */
    @Override
    public int getItemCount() {
        // 返回一个RecyclerView的item个数
        return this.textList.size() + 5;
    }


    /**
     * Positions 0 to 3 are the fixed header rows, position textList.size() + 4 is the footer, and
     * everything between is a post. With three posts: 0 tag, 1 talk, 2 topic, 3 top, 4 to 6 text,
     * 7 footer. With no posts, position 4 is already the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (position == 0) {
            viewType = this.viewTypeTag;
        } else if (position == 1) {
            viewType = this.viewTypeTalk;
        } else if (position == 2) {
            viewType = this.viewTypeTopic;
        } else if (position == 3) {
            viewType = this.viewTypeTop;
        } else if (position == (textList.size() + 4)) {
            viewType = this.viewTypeFooter;
        } else {
            viewType = this.viewTypeText;
        }
        return viewType;
    }

    /**
     * 帖子列表
     */
    public class TagViewHolder extends BaseHolder<String> {
        public TextView tagText;
        public LinearLayout tagLayout;

        public TagViewHolder(int layout, ViewGroup parent, int viewType) {
            super(layout, parent, viewType);
            tagText = (TextView) itemView.findViewById(R.id.tv_top_tag);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.ll_top_tag);
        }

        @Override
        public void bind(String s, int position) {
            super.bind(s, position);
            // Position 0 shows the list heading, while position 2 (the topic row) sets the same
            // text but hides it. RecyclerView pools holders by view type, so a holder built for
            // one of these rows is reused only for that same row.
            if (position == 0) {
                //帖子列表
                tagText.setVisibility(View.VISIBLE);
                tagText.setText("帖子列表");
            } else if (position == 2) {
                //帖子列表
                tagText.setVisibility(View.GONE);
                tagText.setText("帖子列表");
            }
        }
    }

    /**
     * 置顶帖子
     */
    public class TopViewHolder extends BaseHolder<ArrayList<ThreadEnvelope.ThreadItem>> {
        /**
         * Nested vertical list of pinned thread titles; its white background is set once, at
         * creation.
         */
        private RecyclerView list;

        public TopViewHolder(int layout, ViewGroup parent, int viewType) {
            super(layout, parent, viewType);
            list = (RecyclerView) itemView.findViewById(R.id.rv_dymic);
            list.setBackgroundColor(Color.WHITE);
        }

        @Override
        public void bind(ArrayList<ThreadEnvelope.ThreadItem> items, int position) {
            super.bind(items, position);
            // Each bind installs a fresh layout manager and a new TitleAdapter, which rebuilds the
            // nested rows. The adapter reads the outer titleList field rather than the items
            // argument; bindHolder passes that same list as the argument.
            list.setVisibility(View.VISIBLE);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(new TitleAdapter());
        }

        /**
         * 标题列表的适配器
         */
        class TitleAdapter extends RecyclerView.Adapter {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((TitleViewHolder) holder, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createHolder(parent, viewType);
            }

            public TitleViewHolder createHolder(ViewGroup parent, int viewType) {
                final TitleViewHolder holder = new TitleViewHolder(R.layout.item_top, parent, viewType);
                // The listener is attached once per holder and looks up the current adapter
                // position when tapped, so a recycled holder opens the title it now shows. The
                // chosen ThreadItem is sent to InvitationActivity under the key listbean.
                holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        ThreadEnvelope.ThreadItem listbean = titleList.get(pos);
                        Intent intent=new Intent(context,InvitationActivity.class);
                        intent.putExtra("listbean",listbean);
                        context.startActivity(intent);
                    }
                });
                return holder;
            }

            public void bindItem(TitleViewHolder holder, int position) {
                holder.titleText.setText(titleList.get(position).getTitle());
            }

            @Override
            public int getItemCount() {
                // There is one nested row per pinned item, so an empty titleList leaves the box
                // with no rows.
                return titleList.size();
            }

            class TitleViewHolder extends BaseHolder {
                private TextView titleText;
                private LinearLayout itemContainer;

                public TitleViewHolder(int layout, ViewGroup parent, int viewType) {
                    super(layout, parent, viewType);
                    titleText = (TextView) itemView.findViewById(R.id.tv_top);
                    itemContainer = (LinearLayout) itemView.findViewById(R.id.ll_top_list);
                }
            }
        }
    }

    /**
     * Footer row. It reuses the tag layout's text view to show the centered load-more hint 上拉加载更多
     * at 15sp.
     */
    public class FooterViewHolder extends BaseHolder<String> {
        public TextView footerText;
        private final LinearLayout footerLayout;


        public FooterViewHolder(int layout, ViewGroup parent, int viewType) {
            super(layout, parent, viewType);
            footerText = (TextView) itemView.findViewById(R.id.tv_top_tag);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_top_tag);
        }

        @Override
        public void bind(String s, int position) {
            super.bind(s, position);
            footerText.setGravity(Gravity.CENTER);
            footerText.setText("上拉加载更多");
            footerText.setTextSize(15f);
        }
    }


    /**
     * 帖子内容
     */
    public class TextViewHolder extends BaseHolder<ArrayList<ThreadEnvelope.ThreadItem>> {
        private final CardView cardLayout;
        private final LinearLayout questionLayout;
        private final LinearLayout likeLayout;
        private final ImageView headImage;
        private final ImageView snsImage;
        private final ImageView settingImage;
        private final ImageView circleIcon;
        private final ImageView qaHeadImage;
        private final TextView nameText;
        private final TextView urlTipText;
        private final TextView questionTitleText;
        private final TextView levelText;
        private final TextView contentText;
        private final TextView timeText;
        private final TextView likeText;
        private final TextView dislikeText;
        private final TextView requestText;
        private final TextView commentNumText;
        private final TextView favText;
        private final TextView titleText;
        private final SurfaceView videoView;
        private final MultiView imageView;

        /**
         * Every child view is looked up once here, so bind only has to set contents and
         * visibility.
         */
        public TextViewHolder(int layout, ViewGroup parent, int viewType) {
            super(layout, parent, viewType);
            cardLayout = (CardView) itemView.findViewById(R.id.ll_list_main_item);

            questionLayout = (LinearLayout) itemView.findViewById(R.id.question_answer);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.like_dislike);

            headImage = (ImageView) itemView.findViewById(R.id.headIv);
            snsImage = (ImageView) itemView.findViewById(R.id.snsBtn);
            settingImage = (ImageView) itemView.findViewById(R.id.iv_setting);
            circleIcon = (ImageView) itemView.findViewById(R.id.iv_circle_icon);
            qaHeadImage = (ImageView) itemView.findViewById(R.id.iv_qahead);

            nameText = (TextView) itemView.findViewById(R.id.nameTv);
            urlTipText = (TextView) itemView.findViewById(R.id.urlTipTv);
            questionTitleText = (TextView) itemView.findViewById(R.id.tvtitle_question);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            timeText = (TextView) itemView.findViewById(R.id.timeTv);
            likeText = (TextView) itemView.findViewById(R.id.tv_like);
            dislikeText = (TextView) itemView.findViewById(R.id.tv_dislike);
            requestText = (TextView) itemView.findViewById(R.id.isrequest);
            commentNumText = (TextView) itemView.findViewById(R.id.tv_comment_num);
            favText = (TextView) itemView.findViewById(R.id.figer);
            titleText = (TextView) itemView.findViewById(R.id.tvtitle);

            videoView = (SurfaceView) itemView.findViewById(R.id.tv_video);
            imageView = (MultiView) itemView.findViewById(R.id.mv_image);
        }

        @Override
        public void bind(final ArrayList<ThreadEnvelope.ThreadItem> contents, int position) {
            super.bind(contents, position);
            // The adapter position minus the four header rows gives the post index: position 4
            // reads contents[0] and position 6 reads contents[2].
            final ThreadEnvelope.ThreadItem item = contents.get(position - 4);

            // Shared Glide options for the avatar, the Q&A icon and the badge: a placeholder image
            // while loading or on error, and a circle crop.
            final RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.im_pub_no_image)
                    .error(R.drawable.im_pub_no_image)
                    .transform(new CircleCropTransform(context));

            // getFormatid must be non-null, and any value other than "3" is drawn as a regular
            // post. This branch reads getAuthorInfo().get(0), so the post needs at least one
            // author entry.
            if (!item.getFormatid().equals("3")) {
                //常规帖子
                titleText.setText(contents.get(position - 4).getTitle());
                // Visibilities are set on every bind in both branches because a recycled holder
                // may last have shown the other kind of post.
                titleText.setVisibility(View.VISIBLE);
                likeLayout.setVisibility(View.GONE);
                questionLayout.setVisibility(View.GONE);
                Glide.with(context)
                        .load(item.getAuthorInfo().get(0).getAvatar())
                        .apply(options)
                        .into(headImage);
                nameText.setText(item.getAuthorInfo().get(0).getQUserName());
                levelText.setText("lv" + item.getAuthorInfo().get(0).getLvl());
                contentText.setText(item.getOutline());
                timeText.setText(DateUtils.formatRelativeTime(item.getDateline()));
                likeText.setText(item.getLiketimes());
                dislikeText.setText(item.getDisliketimes());
                commentNumText.setText(item.getReposttimes());
                favText.setText(item.getLiketimes());
                // The level is made visible first so that a recycled holder which last showed an
                // expert post gets it back; only the expert badge hides it again.
                levelText.setVisibility(View.VISIBLE);
                // The verify name picks the badge: 牧场认证 loads vip_2, 专家认证 loads vip_1 and hides
                // the level, and any other name clears the badge view so a previous item's badge
                // does not linger. The verify name must be non-null.
                if (item.getAuthorInfo().get(0).getVerifyName().equals("牧场认证")) {
                    Glide.with(context)
                            .load(R.drawable.vip_2)
                            .apply(options)
                            .into(circleIcon);
                } else if (item.getAuthorInfo().get(0).getVerifyName().equals("专家认证")) {
                    Glide.with(context)
                            .load(R.drawable.vip_1)
                            .apply(options)
                            .into(circleIcon);
                    levelText.setVisibility(View.GONE);
                } else {
                    Glide.with(context).clear(circleIcon);
                }
                // Content is limited to four lines by default; posts with an image grid drop to
                // two lines further down.
                contentText.setMaxLines(4);
                //动态添加图片
                final ArrayList<String> images = new ArrayList<String>();
                // Format "5" shows the image grid; other regular formats hide it.
                if (item.getFormatid().equals("5")) {
                    imageView.setVisibility(View.VISIBLE);
                    //在添加之前先清空
                    imageView.clear();
                    images.clear();
                    // Each of the nine image slots is added only when non-empty, in slot order,
                    // with IMAGE_SERVER prefixed. A post with only img1 and img3 set yields two
                    // URLs.
                    if (!TextUtils.isEmpty(item.getImg1())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg1());
                    }
                    if (!TextUtils.isEmpty(item.getImg2())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg2());
                    }
                    if (!TextUtils.isEmpty(item.getImg3())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg3());
                    }
                    if (!TextUtils.isEmpty(item.getImg4())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg4());
                    }
                    if (!TextUtils.isEmpty(item.getImg5())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg5());
                    }
                    if (!TextUtils.isEmpty(item.getImg6())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg6());
                    }
                    if (!TextUtils.isEmpty(item.getImg7())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg7());
                    }
                    if (!TextUtils.isEmpty(item.getImg8())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg8());
                    }
                    if (!TextUtils.isEmpty(item.getImg9())) {
                        images.add(APIContants.IMAGE_SERVER + item.getImg9());
                    }
                    imageView.setImages(images);
                    contentText.setMaxLines(2);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // Opens InvitationActivity with the post under listbean and its image URLs under
                // imagedata. The URL list is empty when the post is not format 5.
                cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context,InvitationActivity.class);
                        intent.putExtra("listbean",item);
                        intent.putExtra("imagedata",images);
                        context.startActivity(intent);
                    }
                });

            } else {
                //提问回答
                likeLayout.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                questionLayout.setVisibility(View.VISIBLE);
                // The listener is removed so a recycled holder does not open the regular post it
                // showed before.
                cardLayout.setOnClickListener(null);
                Glide.with(context)
                        .load(R.drawable.q_and_a)
                        .apply(options)
                        .into(headImage);
                // A status equal to 1 shows 【已解决】 in green, and any other value shows 【未解决】 in
                // red; getQuestionstatus must be non-null.
                if (item.getQuestionstatus().equals(1)) {
                    requestText.setText("【已解决】");
                    requestText.setTextColor(Color.GREEN);
                } else {
                    requestText.setText("【未解决】");
                    requestText.setTextColor(Color.RED);
                }
                questionTitleText.setText(item.getTitle());
                nameText.setText(item.getAuthorInfo().get(0).getQUserName());
                levelText.setText("lv" + item.getAuthorInfo().get(0).getLvl());
                contentText.setText(item.getOutline());
                timeText.setText(DateUtils.formatRelativeTime(item.getDateline()));
                likeText.setText(item.getLiketimes());
                dislikeText.setText(item.getDisliketimes());
                commentNumText.setText(item.getReposttimes());
                favText.setText(item.getFavtimes());
                // Q&A rows never show the image grid.
                imageView.setVisibility(View.GONE);
                levelText.setVisibility(View.VISIBLE);
                // The badge rules match regular posts; for experts, the tip text is also filled
                // from the first user info entry.
                if (item.getAuthorInfo().get(0).getVerifyName().equals("牧场认证")) {
                    Glide.with(context)
                            .load(R.drawable.vip_2)
                            .apply(options)
                            .into(circleIcon);
                } else if (item.getAuthorInfo().get(0).getVerifyName().equals("专家认证")) {
                    Glide.with(context)
                            .load(R.drawable.vip_1)
                            .apply(options)
                            .into(circleIcon);
                    levelText.setVisibility(View.GONE);
                    urlTipText.setText(item.getUserInfo().get(0).getVerifyName());
                } else {
                    Glide.with(context).clear(circleIcon);
                }
                contentText.setMaxLines(4);

            }
            settingImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        }


    }

    /**
     * 关注动态数据处理
     */
    public class TalkViewHolder extends BaseHolder<ArrayList<CircleResponse.Subscribe>> {
        /**
         * Horizontal strip of subscription names that ends in a + cell.
         */
        private RecyclerView list;

        public TalkViewHolder(int layout, ViewGroup parent, int viewType) {
            super(layout, parent, viewType);
            list = (RecyclerView) itemView.findViewById(R.id.rv_dymic);
        }

        @Override
        public void bind(ArrayList<CircleResponse.Subscribe> items, int position) {
            super.bind(items, position);
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(new TalkAdapter());
            list.setVisibility(View.GONE);
        }

        /**
         * 关注动态的适配器
         */
        class TalkAdapter extends RecyclerView.Adapter {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItem((TalkItemHolder) holder, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createHolder(parent, viewType);
            }

            public TalkItemHolder createHolder(ViewGroup parent, int viewType) {
                final TalkItemHolder holder = new TalkItemHolder(R.layout.item_talk, parent, viewType);
                // The handler compares the tapped adapter position with talkList.size() to
                // recognise the trailing + cell.
                holder.talkCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (pos == talkList.size()) {
                            //点击了「+」
                        }
                    }
                });
                return holder;
            }

            public void bindItem(TalkItemHolder holder, int position) {
                // Positions below the list size show subscription names, and the one extra
                // position shows "+". With two subscriptions, cells 0 and 1 are names and cell 2
                // is +.
                if (position < talkList.size()) {
                    holder.talkText.setText(talkList.get(position).getName());
                } else if (position == talkList.size()) {
                    holder.talkText.setText("+");
                }
            }

            @Override
            public int getItemCount() {
                // There is one cell per subscription plus the trailing + cell, so an empty
                // talkList still shows +.
                return talkList.size() + 1;
            }

            class TalkItemHolder extends BaseHolder {
                private TextView talkText;
                private CardView talkCard;

                public TalkItemHolder(int layout, ViewGroup parent, int viewType) {
                    super(layout, parent, viewType);
                    talkText = (TextView) itemView.findViewById(R.id.tv_talk);
                    talkCard = (CardView) itemView.findViewById(R.id.cv_talk);
                }

                @Override
                public void bind(Object o, int position) {
                    super.bind(o, position);
                }
            }
        }

    }
}
