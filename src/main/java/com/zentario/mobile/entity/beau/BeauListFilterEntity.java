/*
 * Holds the filter options for a list screen: saved views, filters with their child values, and
 * sort choices. Only SearchSort is Parcelable, so sort entries can be passed through a Parcel or
 * Bundle. The other types, and the outer class, are plain field holders.
 */
package com.zentario.mobile.entity.beau;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeauListFilterEntity {

    public static class SearchView {
        public String id;
        public String label;
        public String name;
        public String isdefault;
        public String objId;
    }

    public static class SearchFilter {
        public String id;
        public String label;
        public String name;
        public List<FilterChild> values;

        public static class FilterChild {
            public String id;
            public String name;
        }
    }

    public static class SearchSort implements Parcelable {
        public String id;
        public String label;
        public String name;

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (id, label, name) must match the read order in createFromParcel.
            // Reordering only one side would put values into the wrong fields.
            dest.writeString(id);
            dest.writeString(label);
            dest.writeString(name);
        }

        public static final Creator<SearchSort> CREATOR = new Creator<SearchSort>() {
            @Override
            public SearchSort createFromParcel(Parcel source) {
                SearchSort searchSort = new SearchSort();
                searchSort.id = source.readString();
                searchSort.label = source.readString();
                searchSort.name = source.readString();
                return searchSort;
            }

            @Override
            public SearchSort[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, as the Parcelable
                // contract expects.
                return new SearchSort[size];
            }
        };
    }

    public List<SearchFilter> search_filter;
    public List<SearchView> search_view;
    public List<SearchSort> search_sort;


}
