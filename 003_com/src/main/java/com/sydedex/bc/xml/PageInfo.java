/*
 * Paging values that XmlParser.parsePage fills from a page element's attributes.
 */
package com.sydedex.bc.xml;

public class PageInfo {
    /**页的索引*/
    public int pageIndex;
    /**每页显示的最大条数*/
    public int pageSize;
}
