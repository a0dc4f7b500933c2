package cn.lanvezo.boc.iforex.mail;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * 通过SMTP发送HTML邮件（JavaMail）；附件作为正文引用的内嵌图片，以Content-ID标识
 */
public class Mail extends Authenticator {

	private String _user;
	private String _pass;
	private String[] _to;
	private String[] _ccTo;
	private String[] _bccTo;
	private String _from;
	private String _host;
	private String _port = "25";
	private String _subject;
	private String _body;
	private MimeMultipart _multipart = new MimeMultipart("related");
	private MimeBodyPart _bodyPart;

	public Mail(String user, String pass) {
		_user = user;
		_pass = pass;
	}

	/** 发送邮件；收件人、发件人、主题或正文缺少时不发送并返回false */
	public boolean send() throws Exception {
		if (_user == null || _user.equals("") || _pass == null || _to == null || _to.length == 0
				|| _from == null || _from.equals("") || _subject == null || _body == null) {
			return false;
		}
		Properties props = new Properties();
		props.put("mail.smtp.host", _host);
		props.put("mail.smtp.port", _port);
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.starttls.enable", "true");
		Session session = Session.getInstance(props, this);

		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(_from));
		msg.setRecipients(Message.RecipientType.TO, addresses(_to));
		if (_ccTo != null) {
			msg.setRecipients(Message.RecipientType.CC, addresses(_ccTo));
		}
		if (_bccTo != null) {
			msg.setRecipients(Message.RecipientType.BCC, addresses(_bccTo));
		}
		msg.setSubject(_subject);
		msg.setSentDate(new Date());

		if (_bodyPart != null) {
			_multipart.removeBodyPart(_bodyPart);
		}
		MimeBodyPart bodyPart = new MimeBodyPart();
		bodyPart.setContent(_body, "text/html;charset=UTF-8");
		_multipart.addBodyPart(bodyPart, 0);
		_bodyPart = bodyPart;
		msg.setContent(_multipart);

		Transport.send(msg);
		return true;
	}

	private static InternetAddress[] addresses(String[] list) throws Exception {
		InternetAddress[] addresses = new InternetAddress[list.length];
		for (int i = 0; i < list.length; i++) {
			addresses[i] = new InternetAddress(list[i]);
		}
		return addresses;
	}

	/** 加入内嵌附件，正文以 cid:contentId 引用 */
	public void addAttachment(String filename, String contentId) throws Exception {
		MimeBodyPart part = new MimeBodyPart();
		part.setDataHandler(new DataHandler(new FileDataSource(filename)));
		part.setFileName(new java.io.File(filename).getName());
		part.setHeader("Content-ID", contentId);
		_multipart.addBodyPart(part);
	}

	@Override
	public PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(_user, _pass);
	}

	public void set_host(String host) {
		_host = host;
	}

	public void set_port(String port) {
		_port = port;
	}

	public void setTo(String[] to) {
		_to = to;
	}

	public void set_ccTo(String[] ccTo) {
		_ccTo = ccTo;
	}

	public void set_bccTo(String[] bccTo) {
		_bccTo = bccTo;
	}

	public void setFrom(String from) {
		_from = from;
	}

	public void setSubject(String subject) {
		_subject = subject;
	}

	public void setBody(String body) {
		_body = body;
	}
}
