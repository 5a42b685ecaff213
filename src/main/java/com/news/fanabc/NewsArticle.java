/*
 * Models one article as Gson parses it from the API's JSON and as it travels between activities as
 * a Parcelable. The SerializedName keys map JSON fields such as _id and published_date onto the
 * fields. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * using flag bytes to mark null values. getDate turns the stored timestamp into display text.
 */
package com.news.fanabc;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsArticle implements Parcelable {

    /**
     * Parcelable requires this static field; Android uses it to rebuild the article when an Intent
     * extra is read back.
     */
    public static final Creator<NewsArticle> CREATOR =
            new Creator<NewsArticle>() {
                @Override
                public NewsArticle createFromParcel(Parcel in) {
                    return new NewsArticle(in);
                }

                @Override
                public NewsArticle[] newArray(int size) {
                    return new NewsArticle[size];
                }
            };
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("content")
    @Expose
    private List<Object> content = null;
    @SerializedName("iframe")
    @Expose
    private Object iframe;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("published_date")
    @Expose
    private Long publishedDate;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("shared")
    @Expose
    private Boolean shared;

    protected NewsArticle(Parcel in) {
        id = in.readString();
        author = in.readString();
        // Flag byte written by writeToParcel: 0x01 means a list follows, and any other byte means
        // content was null.
        if (in.readByte() == 0x01) {
            content = new ArrayList<Object>();
            in.readList(content, Object.class.getClassLoader());
        } else {
            content = null;
        }
        // readValue reads the type tag that writeValue stored, so iframe comes back as the same
        // supported type it held, or as null.
        iframe = in.readValue(Object.class.getClassLoader());
        image = in.readString();
        if (in.readByte() == 0) {
            publishedDate = null;
        } else {
            publishedDate = in.readLong();
        }
        title = in.readString();
        byte shareVal = in.readByte();
        // Decodes three states: 0x02 gives null, 0x00 gives false and any other byte gives true,
        // so 0x01 gives true.
        shared = shareVal == 0x02 ? null : shareVal != 0x00;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<Object> getContent() {
        return content;
    }

    public void setContent(List<Object> content) {
        this.content = content;
    }

    public Object getIframe() {
        return iframe;
    }

    public void setIframe(Object iframe) {
        this.iframe = iframe;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Long getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(Long publishedDate) {
        this.publishedDate = publishedDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    /**
     * Treats publishedDate as milliseconds since the epoch and formats it in the device's default
     * time zone. For 0 this gives 01/01/1970 in UTC or 12/31/1969 west of it. A null publishedDate
     * throws NullPointerException when unboxed.
     */
    public String getDate() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat spf = new SimpleDateFormat("MM/dd/yyyy");
        return spf.format(new Date(publishedDate));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(author);
        if (content == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList stores each element with its type, so every element must be a type Parcel
            // can write, or writeList throws.
            dest.writeList(content);
        }
        dest.writeValue(iframe);
        dest.writeString(image);
        if (publishedDate == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(publishedDate);
        }
        dest.writeString(title);
        // 0x02 marks a null value, otherwise 0x01/0x00 for true/false
        if (shared == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (shared ? 0x01 : 0x00));
        }
    }
}
