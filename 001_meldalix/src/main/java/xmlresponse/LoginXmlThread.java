/*
 * Sends a login request on its own thread and reads the XML reply. run posts requestBody to
 * AppConfig.authUrl through RequestSender, and the NetworkCallback receives the network result.
 * parseLoginResponse takes the reply bytes and builds a DOM with external entities turned off.
 * From each logininfo element it stores the user id, session id and certificate in AppConfig and
 * RecordStore. It then joins the text of every action element and passes it to the
 * MessageListener. The constructor only stores its inputs, and setCallback starts the thread.
 */
package xmlresponse;

import app.AppConfig;
import app.baseclass.MessageListener;

import meldalix.http.NetworkCallback;
import meldalix.http.RequestSender;

import h.RecordStore;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 登陆信息解析
 */
public final class LoginXmlThread extends Thread {
	
	/**
	 * Sent in run as raw bytes from String.getBytes(), which uses the platform default charset.
	 */
	private String requestBody = "";
	private NetworkCallback listener = null;
	/**
	 * Only the action text reaches this listener; when it is null, that text is dropped.
	 */
	private MessageListener callback;
	
    /**
     * 登陆信息解析构造
     */
    public LoginXmlThread(NetworkCallback listener, String post)
    {
    	requestBody = post;
        this.listener = listener;
    }
    
    /**
     * 设置回调函数
     */
    public final void setCallback(MessageListener callback)
    {
        this.callback = callback;
        // the request goes out once its reply has somewhere to go (each caller sets the callback
        // right after building the thread)
        start();
    }
    
    /**
     * @param data 响应数据
     * 解析登陆XML响应内容
     */
    public final void parseLoginResponse(byte[] data)
    {
        try
        {
            ByteArrayInputStream serverResponse = new ByteArrayInputStream(data);
            // 调用文档工厂生成方法
            DocumentBuilderFactory bulderFactory = DocumentBuilderFactory.newInstance();
            // 禁止解析外部实体
            try
            {
                bulderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                bulderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (ParserConfigurationException unsupported)
            {
                // 解析器不支持时沿用默认设置
            }
            // 获取DocumentBuilder
            DocumentBuilder d = bulderFactory.newDocumentBuilder();
            // 加载文档
            Document document = d.parse(serverResponse);
            // 获取根节点
            Element qm = document.getDocumentElement();
            // 根据节点名称获取对象
            NodeList loginTab = qm.getElementsByTagName("logininfo");
            // 判断有无数据源
            if (loginTab != null && loginTab.getLength() > 0)
            {
                // One accumulator is reused for userid, sessionid and certificate in turn, and it
                // is emptied before each next field.
                String temp = "";
                for (int i = 0; i < loginTab.getLength(); i++)
                {
                    Element  cookie = (Element) loginTab.item(i);
                    Element  elem1 = (Element) cookie.getElementsByTagName("userid").item(0);
                    Element  elem2 = (Element) cookie.getElementsByTagName("sessionid").item(0);
                    Element  elem3 = (Element) cookie.getElementsByTagName("certificate").item(0);
                    // The field value is the concatenation of every child's node value; any child
                    // that is not text or CDATA has a null value, which concatenation appends as
                    // the word null.
                    NodeList nodes = elem1.getChildNodes();
                    if (nodes != null && nodes.getLength() > 0)
                    {
                    	for (int j = 0; j < nodes.getLength(); j++)
                        {
                            Node  node = nodes.item(j);
                            temp += node.getNodeValue();
                        }
                    }
                    // The id is persisted only when it differs, so a repeat login with the same id
                    // skips the store write.
                    if (!AppConfig.userId.equals(temp))
                    {
                    	RecordStore.getInstance().saveField("phoneTab", temp);
                        AppConfig.userId = temp;
                    }
                    temp = "";
                    nodes = elem2.getChildNodes();
                    if (nodes != null && nodes.getLength() > 0)
                    {
                    	for (int j = 0; j < nodes.getLength(); j++)
                        {	
                            Node node = nodes.item(j);
                            temp += node.getNodeValue();
                        }
                    }
                    AppConfig.sessionId = temp;
                    // the quote socket logs in with this session too: a refused one (reply 100) brings this
                    // login, and without the new session each home it reopens was refused again
                    AppConfig.accountId = temp;
                    temp = "";
                    nodes = elem3.getChildNodes();
                    if (nodes != null && nodes.getLength() > 0)
                    {
                    	for (int j = 0; j < nodes.getLength(); j++)
                        {	
                            Node node = nodes.item(j);
                            temp += node.getNodeValue();
                        }
                    }
                    // The certificate is saved on every pass, even when it is empty.
                    RecordStore.getInstance().saveField("certificateTab",temp);
                }
            }
            // getElementsByTagName searches the whole tree under the root, not only its direct
            // children.
            NodeList msgTab = qm.getElementsByTagName("action");
            if (msgTab != null && msgTab.getLength() > 0)
            {
                // This text is declared outside the loop, so all action elements join with no
                // separator; actions "a" and "b" give "ab".
                String temp = "";
                for (int i = 0; i < msgTab.getLength(); i++)
                {
                    Element  message = (Element) msgTab.item(i);
                    NodeList nodes = message.getChildNodes();
                    if (nodes != null && nodes.getLength() > 0)
                    {
                        for (int j = 0; j < nodes.getLength(); j++)
                        {
                            Node  node = nodes.item(j);
                            temp += node.getNodeValue();
                        }
                    }
                }
                // The listener fires only when at least one action element exists, and always with
                // code 0.
                if (callback != null)
                {
                    callback.onMessage(0, temp);
                }
            }
        }
        catch (Exception errorInfo)
        {
            // Parse failures are only logged, and the listener is not called.
            System.out.println("parserXML-DOM Exception");
            errorInfo.printStackTrace();
        }
    }
    
    /**
     * 发送登录请求
     */
	@Override
	public final void run() {
		// This runs on this thread, so the blocking send stays off the caller's thread.
		RequestSender.send(AppConfig.authUrl, requestBody.getBytes(), listener);
	}
}
