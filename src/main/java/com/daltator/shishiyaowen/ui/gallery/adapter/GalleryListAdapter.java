/*
 * Chooses one row layout for the whole list from the column template's gallery style and binds
 * each row from the contents list. Every position gets the same view type, so changing the style
 * with setTemplateStyle affects only the views created afterwards. Binding checks which holder
 * class was built and calls its setContent; tapping a row opens its content unless
 * BizUtils.isFastClick reports the tap as too fast.
 */
package com.daltator.shishiyaowen.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.ColumnTemplateStyleData;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.styletype.StyleType;
import com.daltator.shishiyaowen.ui.gallery.viewholder.GalleryOddEvenViewHolder;
import com.daltator.shishiyaowen.ui.gallery.viewholder.GalleryOneImageViewHolder;
import com.daltator.shishiyaowen.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.BizUtils;

import java.util.List;

/**
 * 图集栏目列表。栏目模版的图集风格决定行的样式：162 横排三图，163 两列网格，其余为单张大图。
 * 风格要在 notify 之前设好，因为 onCreateViewHolder 才读它。
 */
public class GalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int STYLE_THREE_IMAGE = 162;
    private static final int STYLE_GRID = 163;

    private Context context;
    private List<Content> contents;
    /**
     * Null until setTemplateStyle is called; while null, every row uses the single-image layout.
     */
    private ColumnTemplateStyleData templateStyle;

    public GalleryListAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
        this.templateStyle = templateStyle;
    }

    /**
     * No template style gives 0, which matches neither constant and so selects the single-image
     * layout; other values come from StyleType.typeTheme of the template's gallery setting.
     */
    private int galleryStyle() {
        if (templateStyle == null) {
            return 0;
        }
        return StyleType.typeTheme(templateStyle.getGallery());
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so all rows share one view type.
        return galleryStyle();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than 162 or 163 falls through to the single-image holder.
        if (viewType == STYLE_THREE_IMAGE) {
            return new GalleryThreeImageViewHolder(inflater.inflate(R.layout.gallery_item_three_image, parent, false));
        } else if (viewType == STYLE_GRID) {
            return new GalleryOddEvenViewHolder(inflater.inflate(R.layout.gallery_item_odd_even, parent, false));
        }
        return new GalleryOneImageViewHolder(inflater.inflate(R.layout.gallery_item_one_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Content content = getItem(position);
        if (content == null) {
            return;
        }
        // The listener is set again on every bind, so a recycled row opens the content it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BizUtils.isFastClick()) {
                    OpenHandler.openContent(context, content);
                }
            }
        });
        if (holder instanceof GalleryThreeImageViewHolder) {
            ((GalleryThreeImageViewHolder) holder).setContent(content, context);
        } else if (holder instanceof GalleryOddEvenViewHolder) {
            ((GalleryOddEvenViewHolder) holder).setContent(context, content, galleryStyle());
        } else if (holder instanceof GalleryOneImageViewHolder) {
            ((GalleryOneImageViewHolder) holder).setContent(content, context);
        }
    }

    /**
     * Returns null only when no list is set.
     */
    public Content getItem(int position) {
        // A set list with a position outside it throws from List.get rather than returning null.
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return contents != null ? contents.size() : 0;
    }
}
