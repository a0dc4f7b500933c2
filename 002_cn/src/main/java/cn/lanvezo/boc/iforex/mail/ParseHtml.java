/*
 * Collects the src values of img tags from an HTML string and rewrites each one to "cid:imgN",
 * where N is its index in the list. parseImgTag must run before getTagList, which returns null
 * until then.
 */
package cn.lanvezo.boc.iforex.mail;

import java.util.ArrayList;
import java.util.List;

public class ParseHtml {
	private String htmlString="";
	private List<String> tagList=null;
	
	public ParseHtml(String HtmlString) {
		this.htmlString=HtmlString;
	}
	
	public int parseImgTag(){
		String htmlStringNew=this.htmlString;
		this.tagList=new ArrayList<String>();
		int pos=this.htmlString.indexOf("<img");
		while(pos!=-1){
			int srcpos=this.htmlString.indexOf("src=\"", pos);
			int endsrcpos=this.htmlString.indexOf("\"", srcpos+5);
			System.out.println(this.htmlString.substring(srcpos+5, endsrcpos));
			tagList.add(this.htmlString.substring(srcpos+5, endsrcpos));
			
			pos=this.htmlString.indexOf("<img", pos+4);
			
		}
		for(int i=0;i<tagList.size();i++){
			// String.replace swaps every occurrence, so a src repeated in several tags becomes
			// "cid:img" plus its first index.
			this.htmlString=this.htmlString.replace(tagList.get(i), "cid:img"+i);
		}
		return 0;
	}

	public String getHtmlString() {
		return htmlString;
	}

	public void setHtmlString(String htmlString) {
		this.htmlString = htmlString;
	}

	public List<String> getTagList() {
		return tagList;
	}
	
}
