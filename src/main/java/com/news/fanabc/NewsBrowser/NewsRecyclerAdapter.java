/*
 * Lays out one NewsArticle as rows of a RecyclerView. Row 0 is a header with the title, a "date |
 * author" line and the article image loaded by Glide, and each later row n shows content entry n-1
 * as a paragraph. getItemViewType picks the row type from the position alone, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it in by testing the
 * position the same way. getItemCount adds one row for the header, so an article with 3 paragraphs
 * gives 4 rows.
 */
package com.news.fanabc.NewsBrowser;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.news.fanabc.NewsArticle;
import com.news.fanabc.R;

import java.util.List;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = "NewsRecyclerAdapter";
    private Context context;
    private NewsArticle newsArticle;
    /**
     * Row type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch
     * on the same values, so all three must stay in agreement.
     */
    private static final int FIRST_VIEW_TYPE= 1;
    private static final int OTHERS_VIEW_TYPE = 2;

    public NewsRecyclerAdapter(Context context, NewsArticle newsArticle) {
        Log.d(TAG, "NewsRecyclerAdapter: ");
        this.context = context;
        this.newsArticle = newsArticle;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        Log.d(TAG, String.format("onCreateViewHolder: %s", this.newsArticle.getContent()));

        if (viewType == FIRST_VIEW_TYPE) {
            view= inflater.inflate(R.layout.news_browser_first_view, parent, false);
            return new FirstPositionViewHolder(view);

        } else {
            view = inflater.inflate(R.layout.news_browser_paragraph_item, parent, false);
            return  new ParagraphsViewHolder(view);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast below relies on RecyclerView handing back a holder that was created for this
        // position's view type.
        if (getItemViewType(position) == FIRST_VIEW_TYPE) {
            Log.d(TAG, String.format("onBindViewHolder: %d", FIRST_VIEW_TYPE));

            FirstPositionViewHolder firstPositionViewHolder = (FirstPositionViewHolder) holder;
            firstPositionViewHolder.news_browser_first_view_title.setText(this.newsArticle.getTitle());
            // Date and author are joined with " | ", so "Monday" and "Staff" would show as "Monday
            // | Staff".
            firstPositionViewHolder.news_browser_date_and_author.setText(String.format("%s | %s", this.newsArticle.getDate(), this.newsArticle.getAuthor()));

            // A silver colour fills the image view until Glide finishes loading, and fitCenter
            // scales the picture to fit inside the view.
            Glide.with(context).load(this.newsArticle.getImage())
                    .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.silver))).fitCenter()
                    .into(firstPositionViewHolder.news_browser_first_view_image);

        } else {
            Log.d(TAG, String.format("onBindViewHolder: %d", OTHERS_VIEW_TYPE));
            ParagraphsViewHolder paragraphsViewHolder = (ParagraphsViewHolder) holder;
            // The content list holds Objects, and each entry is cast to String on the next lines,
            // so a non-String entry throws ClassCastException.
            List<Object> listContent = this.newsArticle.getContent();

            // Row positions are shifted by one for the header: with 3 paragraphs, rows 1 to 3 show
            // entries 0 to 2. An index outside the list skips the setText call, so the recycled
            // view keeps its earlier text.
            if (position-1 >=0 && position-1 < listContent.size()){
                String paragraph = (String) listContent.get(position-1);
                paragraphsViewHolder.news_browser_paragraph_text.setText(paragraph);

            }


        }

    }

    @Override
    public int getItemCount() {
        // One header row plus one row per content entry, so empty content still yields the single
        // header row.
        return (this.newsArticle.getContent().size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header layout; every other position is a paragraph row.
        if (position == 0) {
            return FIRST_VIEW_TYPE;

        } else {
            return OTHERS_VIEW_TYPE;

        }

    }


    // Loading first view items
    private static class FirstPositionViewHolder extends RecyclerView.ViewHolder {
        /**
         * The child views are looked up once, when the holder is created, so binding a recycled
         * row only sets values.
         */
        TextView news_browser_first_view_title, news_browser_date_and_author;
        ImageView news_browser_first_view_image;

        public FirstPositionViewHolder(@NonNull View itemView) {
            super(itemView);

            news_browser_first_view_title = itemView.findViewById(R.id.news_browser_first_view_title);
            news_browser_date_and_author = itemView.findViewById(R.id.news_browser_first_view_date_and_authoer);
            news_browser_first_view_image = itemView.findViewById(R.id.news_broser_first_view_image);

        }
    }


    private static class ParagraphsViewHolder extends RecyclerView.ViewHolder {
        TextView news_browser_paragraph_text;

        public ParagraphsViewHolder(@NonNull View itemView) {
            super(itemView);
            news_browser_paragraph_text = itemView.findViewById(R.id.news_browser_paragraph_single);

        }
    }



}
