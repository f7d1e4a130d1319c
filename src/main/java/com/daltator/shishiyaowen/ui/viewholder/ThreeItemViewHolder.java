/*
 * Binds a block of up to three Content items: a pair of small tiles and one large tile, each
 * opening its item through OpenHandler when tapped. Any argument may be null. For each tile,
 * setData decides whether it is shown, kept as a blank slot or removed. Only the large tile gets a
 * type icon from ViewUtils.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThreeItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;

    @ViewInject(R.id.layout1)
    private ViewGroup layout1;
    @ViewInject(R.id.layout2)
    private ViewGroup layout2;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.title1)
    private TextView title1;
    @ViewInject(R.id.title2)
    private TextView title2;

    @ViewInject(R.id.big_layout)
    private ViewGroup big_layout;

    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.icon)
    private TextView icon;

    public ThreeItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(final Content content1, final Content content2, final Content contentBig, final Context context) {
        // The pair row is removed (GONE) only when both small items are null. With one missing,
        // for example content1 null and content2 set, layout1 becomes INVISIBLE, so it keeps its
        // space and content2 stays in its own slot.
        if (content1 != null || content2 != null) {
            double_item_layout.setVisibility(View.VISIBLE);
            if (content1 != null) {
                layout1.setVisibility(View.VISIBLE);
                title1.setText(content1.getTitle());
                GlideUtils.loaderImage(context, content1.getImgUrl(), image1);
                // Each listener captures the final parameter, so a tap opens the item bound at
                // that time; binding again replaces the listener.
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content1);
                    }
                });
            }else {
                // An invisible view gets no touch events, so a click listener left from an earlier
                // bind does not fire.
                layout1.setVisibility(View.INVISIBLE);
            }

            if (content2 != null) {
                layout2.setVisibility(View.VISIBLE);
                title2.setText(content2.getTitle());
                GlideUtils.loaderImage(context, content2.getImgUrl(), image2);
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content2);
                    }
                });
            } else {
                layout2.setVisibility(View.INVISIBLE);
            }
        } else {
            double_item_layout.setVisibility(View.GONE);
        }

        // The large tile does not depend on the pair. It is shown whenever contentBig is non-null,
        // whatever the small items are, and removed otherwise.
        if (contentBig != null) {
            big_layout.setVisibility(View.VISIBLE);
            ViewUtils.setIconType(contentBig, icon);
            title.setText(contentBig.getTitle());
            GlideUtils.loaderImage(context, contentBig.getImgUrl(), image);
            big_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), contentBig);
                }
            });
        } else {
            big_layout.setVisibility(View.GONE);
        }
    }


}
