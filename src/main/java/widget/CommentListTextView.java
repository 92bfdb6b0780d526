/*
 * setData builds one SpannableStringBuilder with a row for each of the first maxlines replies: the
 * replier's name, then talkStr and the replied-to name when an authorname exists, then "：" and the
 * detail. Each piece gets its own ClickableSpan, and the LinkMovementMethod set in both
 * constructors is what routes taps to those spans. Colors and talkStr are read when setData builds
 * the text, so they must be set before it to take effect; the listener is read only when a span is
 * tapped.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nortefen.bean.CommentData.CommentList.Qcomment;

import java.util.List;

/**
 * 评论列表：每条一行"昵称 回复 被回复人：内容"，昵称、被回复人、内容可点击。
 * 超过最大行数时只显示前几条，最后一行显示"更多"文字。
 */
public class CommentListTextView extends TextView {

    /**
     * 点击回调
     */
    public interface OnCommentListener {
        /** 点击了"更多"行 */
        void onOtherClick();

        void onNickNameClick(int position, Qcomment qcomment);

        void onToNickNameClick(int position, Qcomment qcomment);

        void onCommentItemClick(int position, Qcomment qcomment);
    }

    /**
     * Adds no methods; setOnCommentClickListener passes it on to setOnCommentListener.
     */
    public interface OnCommentClickListener extends OnCommentListener {
    }

    /**
     * Counts replies, not screen lines: a long reply that wraps still uses one. With 12 replies
     * and maxlines 10, rows 0 to 9 are shown, followed by the more row.
     */
    private int maxlines = 10;
    /**
     * Until setMoreStr is called, the more row holds no text to tap.
     */
    private String moreStr = "";
    private String talkStr = "回复";
    private int nameColor = Color.BLACK;
    private int toNameColor = Color.BLACK;
    private int talkColor = Color.BLACK;
    private int commentColor = Color.BLACK;
    private OnCommentListener listener;

    public CommentListTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setToNameColor(int toNameColor) {
        this.toNameColor = toNameColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }

    public void setTalkStr(String talkStr) {
        this.talkStr = talkStr;
    }

    /**
     * Does the same as setTalkStr, so it too needs to run before setData.
     */
    public void setReplyStr(String replyStr) {
        setTalkStr(replyStr);
    }

    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.listener = listener;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        setOnCommentListener(listener);
    }

    public void setData(List<Qcomment> comments) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // comments must not be null; the row count is capped by maxlines.
        int count = Math.min(comments.size(), maxlines);
        for (int i = 0; i < count; i++) {
            final int position = i;
            final Qcomment qcomment = comments.get(i);
            // A newline goes before every row but the first, so the text never ends with an empty
            // line.
            if (i > 0) {
                builder.append("\n");
            }
            append(builder, qcomment.getQusername(), nameColor, new Runnable() {
                @Override
                public void run() {
                    listener.onNickNameClick(position, qcomment);
                }
            });
            if (!TextUtils.isEmpty(qcomment.getAuthorname())) {
                // Passed with no action, so tapping the separator does nothing, though it still
                // takes talkColor.
                append(builder, " " + talkStr + " ", talkColor, null);
                append(builder, qcomment.getAuthorname(), toNameColor, new Runnable() {
                    @Override
                    public void run() {
                        listener.onToNickNameClick(position, qcomment);
                    }
                });
            }
            // The full-width colon belongs to the detail span, so tapping the colon counts as a
            // tap on the reply.
            append(builder, "：" + qcomment.getDetail(), commentColor, new Runnable() {
                @Override
                public void run() {
                    listener.onCommentItemClick(position, qcomment);
                }
            });
        }
        // Strictly greater: with exactly 10 replies and maxlines 10, no more row is added.
        if (comments.size() > maxlines) {
            builder.append("\n");
            append(builder, moreStr, nameColor, new Runnable() {
                @Override
                public void run() {
                    listener.onOtherClick();
                }
            });
        }
        setText(builder);
    }

    private void append(SpannableStringBuilder builder, String text, final int color, final Runnable onClick) {
        if (text == null) {
            text = "";
        }
        // The start is taken before appending, so the span covers exactly the new text; empty text
        // gives a span of zero length that cannot be tapped.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener field is read at tap time, so a listener set after setData still
                // gets taps, and with no listener every tap is ignored.
                if (onClick != null && listener != null) {
                    onClick.run();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                // Replaces the default link look: the span uses its own color and draws no
                // underline.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
