/*
 * A collected business card: the card (owner id, name, avatar, thumbnail and share images, time
 * added) and the owner's card fields (name/value pairs). Parcelable, as the screens pass it in
 * Bundles.
 */
package com.talromex.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Android rebuilds instances through CREATOR. Each nested type writes its content in a fixed
 * order, and its Parcel constructor must read back in that same order.
 */
public class CardBoxInfo implements Parcelable {
    /**
     * There are no setters, and the only declared constructor reads a Parcel. Instances therefore
     * come from createFromParcel or from code that writes fields directly, such as
     * reflection-based deserialization.
     */
    private CardInfoBean cardInfo;
    private UserInfoBean userInfo;

    public CardInfoBean getCardInfo() {
        return cardInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    protected CardBoxInfo(Parcel in) {
        // readParcelable reads back what writeParcelable wrote: the class name, then the content,
        // loaded with the given class loader. A null written there reads back as null.
        cardInfo = in.readParcelable(CardInfoBean.class.getClassLoader());
        userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: cardInfo first, then userInfo, matching the constructor above.
        dest.writeParcelable(cardInfo, flags);
        dest.writeParcelable(userInfo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Android looks this field up by the exact name CREATOR, so it must stay public static final.
     */
    public static final Creator<CardBoxInfo> CREATOR = new Creator<CardBoxInfo>() {
        @Override
        public CardBoxInfo createFromParcel(Parcel in) {
            return new CardBoxInfo(in);
        }

        @Override
        public CardBoxInfo[] newArray(int size) {
            // The array is returned empty, with every slot null.
            return new CardBoxInfo[size];
        }
    };

    /** The card itself. */
    public static class CardInfoBean implements Parcelable {
        private String fromUserId;
        private String userId;
        private String name;
        private String avatarUrl;
        private String thumbnailUrl;
        private String shareImage;
        private String addTime;

        /**
         * The seven strings are read in the exact order writeToParcel writes them. Swapping a line
         * on either side shifts values into the wrong fields, for example userId into fromUserId.
         * A null written reads back as null.
         */
        protected CardInfoBean(Parcel in) {
            fromUserId = in.readString();
            userId = in.readString();
            name = in.readString();
            avatarUrl = in.readString();
            thumbnailUrl = in.readString();
            shareImage = in.readString();
            addTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order in step with the Parcel constructor above.
            dest.writeString(fromUserId);
            dest.writeString(userId);
            dest.writeString(name);
            dest.writeString(avatarUrl);
            dest.writeString(thumbnailUrl);
            dest.writeString(shareImage);
            dest.writeString(addTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CardInfoBean> CREATOR = new Creator<CardInfoBean>() {
            @Override
            public CardInfoBean createFromParcel(Parcel in) {
                return new CardInfoBean(in);
            }

            @Override
            public CardInfoBean[] newArray(int size) {
                return new CardInfoBean[size];
            }
        };

        public String getFromUserId() {
            return fromUserId;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getAddTime() {
            return addTime;
        }
    }

    /** The owner's card fields. */
    public static class UserInfoBean implements Parcelable {
        private List<FieldsBean> fields;

        protected UserInfoBean(Parcel in) {
            // Reads the element count, then builds each element with FieldsBean.CREATOR. A list
            // written as null comes back as null, not empty.
            fields = in.createTypedArrayList(FieldsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Elements are written without their class name, so the list must hold only
            // FieldsBean. The reading side uses FieldsBean.CREATOR for every element.
            dest.writeTypedList(fields);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        /**
         * The list is returned as held and may be null after a round trip of a null list.
         */
        public List<FieldsBean> getFields() {
            return fields;
        }

        /** One card field, e.g. name "手机", value the number. */
        public static class FieldsBean implements Parcelable {
            private String name;
            private String value;

            /**
             * Name first, then value, matching writeToParcel.
             */
            protected FieldsBean(Parcel in) {
                name = in.readString();
                value = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(value);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FieldsBean> CREATOR = new Creator<FieldsBean>() {
                @Override
                public FieldsBean createFromParcel(Parcel in) {
                    return new FieldsBean(in);
                }

                @Override
                public FieldsBean[] newArray(int size) {
                    return new FieldsBean[size];
                }
            };

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
