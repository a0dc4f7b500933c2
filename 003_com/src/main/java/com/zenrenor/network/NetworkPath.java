/*
 * Describes the target of a network request: a URL plus optional post values, extra data and file
 * pairs, all stored as given without copying. equals and hashCode use only url, postValues and
 * extraData, so paths that differ only in files compare equal; NetworkManager relies on this when
 * cancelling by path. PostValueComparator sorts the post values by name for getPostHash.
 */
package com.zenrenor.network;

import com.zenrenor.network.api.FilePair;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.util.LangUtils;

public class NetworkPath {

    public final String url;
    public final List<NameValuePair> postValues;
    public final Object extraData;
    public final List<FilePair> filePairList;

    public NetworkPath(String url) {
        this(url, null, null, null);
    }

    public NetworkPath(String url,
                       List<NameValuePair> postValues) {
        this(url, postValues, null, null);
    }

    public NetworkPath(String url,
                       List<NameValuePair> postValues,
                       Object extraData) {
        this(url, postValues, extraData, null);
    }

    public NetworkPath(String url,List<NameValuePair> postValues,List<FilePair> filePairList){
        this(url,postValues,null,filePairList);
    }

    public NetworkPath(String url,
                       List<NameValuePair> postValues,Object extraData,List<FilePair> filePairList){
        this.url = url;
        this.postValues = postValues;
        this.extraData = extraData;
        this.filePairList = filePairList;
    }

    private static final Comparator<? super NameValuePair> COMPARATOR = new PostValueComparator();

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof NetworkPath) {
            NetworkPath another = (NetworkPath) object;
            // LangUtils.equals tolerates nulls, and postValues compares as lists, so the same
            // pairs in a different order are unequal.
            result = LangUtils.equals(this.url, another.url)
                    && LangUtils.equals(
                    this.postValues,
                    another.postValues)
                    && LangUtils.equals(this.extraData, another.extraData);
        }
        return result;
    }

    /**
     * Always 0, so extra data adds nothing to this hash.
     */
    public int getExtraHash() {
        return 0;
    }

    /**
     * Sorts postValues in place by name before hashing. This reorders the caller's list, which can
     * change later equals and hashCode results. Two lists with the same distinctly named pairs in
     * different orders get the same value here.
     */
    public int getPostHash() {
        if (postValues == null) {
            return 0;
        } else {
            Collections.sort(postValues, COMPARATOR);
            return postValues.hashCode();
        }
    }

    @Override
    public int hashCode() {
        // Built over the same three fields as equals, so equal paths give equal hashes; null
        // fields are folded in without error.
        int hash = LangUtils.HASH_SEED;
        hash = LangUtils.hashCode(hash, this.url);
        hash = LangUtils.hashCode(hash, this.postValues);
        hash = LangUtils.hashCode(hash, this.extraData);
        return hash;
    }

    @Override
    public String toString() {
        // Example: url "u" with extra data "a" and no post values gives "u[Extra:(a)]"; file pairs
        // never appear.
        StringBuilder sb = new StringBuilder(this.url);
        if (this.postValues != null) {
            sb.append("[Post:(");
            sb.append(this.postValues);
            sb.append(")]");
        }
        if (this.extraData != null) {
            sb.append("[Extra:(");
            sb.append(this.extraData);
            sb.append(")]");
        }
        return sb.toString();
    }
}
