/*
 * Renders the article list in a RecyclerView, giving the first row its own layout and all other
 * rows a shared one. getItemViewType picks the row type from the position and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills in the title, date and image, then installs
 * click listeners that open NewsBrowser with the tapped article. The list is held by reference,
 * not copied, so its owner's changes appear once the adapter is notified or rebuilt.
 */
package com.news.fanabc;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.news.fanabc.NewsBrowser.NewsBrowser;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FIRST_VIEW_TYPE = 1;
    private static final int OTHERS_VIEW_TYPE = 2;

    private Context context;
    /**
     * Typed as Object, but every element is cast to NewsArticle when bound or clicked, so any
     * other element type throws ClassCastException.
     */
    private ArrayList<Object> objectList;

    public RecyclerAdapter(Context context, ArrayList<Object> objectList) {
        this.context = context;
        this.objectList = objectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than FIRST_VIEW_TYPE gets the standard row layout.
        if (viewType == FIRST_VIEW_TYPE) {
            view = inflater.inflate(R.layout.first_item_list_layout, parent, false);
            return new FirstLayoutViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.items_list_layout, parent, false);
            return new OtherListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsArticle newsArticle;
        // The cast is valid because the same getItemViewType result chose the holder class in
        // onCreateViewHolder.
        if (getItemViewType(position) == FIRST_VIEW_TYPE) {
            FirstLayoutViewHolder firstLayoutViewHolder = ((FirstLayoutViewHolder) holder);
            newsArticle = (NewsArticle) objectList.get(position);
            firstLayoutViewHolder.first_view_holder_title.setText(newsArticle.getTitle());
            firstLayoutViewHolder.first_view_holder_date.setText(newsArticle.getDate());
            // Glide ties the request to the Context and shows a silver color until the image
            // arrives. centerCrop fills the view and trims the overflow.
            Glide.with(context).load(newsArticle.getImage()).placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.silver))).centerCrop().into(firstLayoutViewHolder.first_view_holder_image_view);
            // Both the headline and the picture open the article; the date does not.
            OnRecyclerItemsClickListener(firstLayoutViewHolder.first_view_holder_title, position);
            OnRecyclerItemsClickListener(firstLayoutViewHolder.first_view_holder_image_view, position);
        } else {
            OtherListViewHolder otherViewHolder = ((OtherListViewHolder) holder);
            newsArticle = (NewsArticle) objectList.get(position);
            otherViewHolder.other_list_title.setText(newsArticle.getTitle());
            otherViewHolder.others_list_date.setText(newsArticle.getDate());
            Glide.with(context).load(newsArticle.getImage()).placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.silver))).centerCrop().into(otherViewHolder.others_list_image);
            OnRecyclerItemsClickListener(otherViewHolder.other_list_title, position);
            OnRecyclerItemsClickListener(otherViewHolder.others_list_image, position);
        }
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    private void OnRecyclerItemsClickListener(View view, int position) {
        NewsArticle newsArticle_Object = ((NewsArticle) objectList.get(position));
        // Captures the article itself rather than the position. A recycled row gets a new listener
        // on its next bind, which replaces this one.
        view.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, NewsBrowser.class);
            // The article travels as a Parcelable under this key, so the receiving screen must
            // read the same key.
            intent.putExtra("PASS_TO_NEWSBROWSER", newsArticle_Object);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // For five articles, position 0 returns FIRST_VIEW_TYPE and positions 1 through 4 return
        // OTHERS_VIEW_TYPE.
        if (position == 0) {
            return FIRST_VIEW_TYPE;
        } else {
            return OTHERS_VIEW_TYPE;
        }
    }

    /**
     * Looks up the first row's views once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    private static class FirstLayoutViewHolder extends RecyclerView.ViewHolder {

        TextView first_view_holder_title, first_view_holder_date;
        ImageView first_view_holder_image_view;

        public FirstLayoutViewHolder(View view) {
            super(view);
            first_view_holder_title = view.findViewById(R.id.first_item_title);
            first_view_holder_date = view.findViewById(R.id.first_item_date);
            first_view_holder_image_view = view.findViewById(R.id.first_item_image);
        }
    }

    private static class OtherListViewHolder extends RecyclerView.ViewHolder {
        TextView others_list_date, other_list_title;
        ImageView others_list_image;

        public OtherListViewHolder(View view) {
            super(view);
            other_list_title = view.findViewById(R.id.others_list_title);
            others_list_date = view.findViewById(R.id.other_list_date);
            others_list_image = view.findViewById(R.id.other_item_image);
        }
    }
}
