/*
 * Holds the app's shared constants: storage paths built once from the external storage directory,
 * HTTP client limits and callback map keys, environment and log-level switches, and the string
 * keys and codes passed between screens and requests. All fields are static and are set when the
 * class is first loaded, in declaration order. The log-level table and the boolean flags computed
 * from it decide, through LogGloble, which messages reach Android's Log. VERSION is the only field
 * that is not final, and the final card type array at the end still has entries that can be
 * reassigned.
 */
package com.brinolin.bocmbca.globle;

import android.os.Environment;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局常数
 */
public class ConstantGloble {

    // 本地图片信息
    public static final String SDCARDPICTUREPATH = Environment.getExternalStorageDirectory() + "/app/fidget/picture/";

    // sdcord卡本地广告图片路径
    public static final String SDCARDADPICTUREPATH = Environment.getExternalStorageDirectory() + "/app/fidget/adpicturue/";

    // 下载地址
    public static final String SDCARDDOWNLOADPATH = Environment.getExternalStorageDirectory() + "/app/fidget/download/";

    // 应用当前版本号
    public static final String APP_VERSION = "1.0";
    public static final String APP_OS = "Android";
    public static final String APP_USER_AGENT_PREFIX = "Q-ANDR";

    public static final String TAB_STRING = "\t";
    public static final String _PAD = "";
    /**
     * SLASH holds the pipe character, not a slash. Passed to String.split as is, "|" is read as a
     * regex alternation of two empty patterns, so it has to be escaped as "\\|" or wrapped in
     * Pattern.quote to split on the character itself.
     */
    public static final String SLASH = "|";
    public static final int item = 0;// for table item

    // VersionName
    public static String VERSION = "1.0.0";
    // 连接超时时间
    public static final int CONNECTION_TIME_OUT = 20 * 1000;
    // 返回数据超时时间
    public static final int SOCKET_TIME_OUT = 20 * 1000;
    // 缓存buffer size
    public static final int SOCKET_BUFFER_SIZE = 8 * 1024;
    // 连接管理connectionPool中free状态的connection个数
    public static final int CONN_PER_ROUTE_BEAN = 12;
    // 同时与int个http服务器端建立连接
    public static final int MAX_TOTAL_CONNECTIONS = 20;

    /*****************************
     * http 信息获取 定义类
     **************************/
    public static final int HTTP_CODE = 301;
    /**
     * HTTP_CODE and HTTP_CONTENT are 301 and 300, and the stage values are 1, 2 and 10. Within
     * each group every value differs, so no two stages compare equal.
     */
    public static final int HTTP_CONTENT = 300;
    public static final int HTTP_STAGE_CONTENT = 1;// 服务器端返回content
    public static final int HTTP_STAGE_CODE = 2;// 服务器端返回status code, 或http.error.code
    public static final int HTTP_STAGE_POLLING_CONTENT = 10;// 服务器端返回content 轮询
    /**
     * Holds a method name as a plain string, so the compiler cannot tie it to that method;
     * renaming the method means changing this text as well.
     */
    public static final String HTTP_ERROR_CODE_DEFAULT_CALLBACK = "commonHttpErrorCallBack";// commonHttpErrorCallBack
    /**
     * This base address is fixed and ends in a slash, so a file name can be appended directly;
     * unlike the storage paths, it does not depend on the device.
     */
    public static final String DOWNLOAD_PATH = "http://203.0.113.21:9083/app/";

    // 无参数
    public static final String GO_METHOD_GET = "get";
    // 基本类型 实体类 需要对JSONObject 或者JSONArray解析到map or list;
    public static final String GO_METHOD_POST = "post";

    // POLLING 参数设置
    /** 轮询间隔时间 */
    public static final int POOLING_SLEEP_TIME = 1;
    /** 轮询返回数据存放的KEY */
    public static final String APP_POLLING_DATA_MAP = "pollingDataMap";

 // http 回调
    public static final String HTTP_OBSERVER = "observer";
    /**
     * These are the map keys for a request's observer and callback and for a response's code and
     * body. The stored spelling, including resposecode, is the key, so writers and readers must
     * change it together.
     */
    public static final String HTTP_CALLBACK_OBJECT = "callBackObject";
    public static final String HTTP_CALLBACK_METHOD = "callBackMethod";
    public static final String HTTP_RESPOSE_CODE = "resposecode";
    public static final String HTTP_RESPOSE_CONTENT = "content";
    public static final String APP_BIZ_DATA_MAP = "bizDataMap";
    /**
     * CONTENT_CHARSET and DEFAULT_ENCODE name the same charset in different case; Java charset
     * lookup ignores case, so either works with Charset.forName or String.getBytes.
     */
    public static final String CONTENT_CHARSET = "utf-8";
    // 域名配置文件 FILE NAME
    public static final String CONFIG_FILE = "com.android.brinolin.bocmbci.guide.config";
    // 客户端cookies 默认配置开关
    public static final String CLIENT_COOKIES_FILE_NAME = "client_cookies_file";
    public static final String CLIENT_COOKIES_PREFIX = "client_cookies_";
    public static final String DEFAULT_ENCODE = "UTF-8";
    // 异常code HTTP_RESULT_CODE
    public static final String HTTP_RESULT_CODE = "httpResultCode";
    // bean HTTP_RESULT_DATA
    public static final String HTTP_RESULT_DATA = "resultData";

    // 本地存储文件
    public static final String SHARED_PREF_FILE_NAME = "local_shared_file";
    
    // cookie 名字字段常数
    public static final String COOKIE = "Cookie";
    public static final String USER_AGENT = "User-Agent";

    // http 协议类型常数
    public static final String HTTPS = "https";
    public static final String HTTP = "http";
    public static final int HTTP_PORT = 80;
    public static final int HTTPS_PORT = 443;

    /**
     * Booleans are kept as text here. Compare them with equals, not ==, because strings read from
     * storage or the network are separate objects.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    // 日志打印级别
    public static final String LOG_LEVER = "verbose";
    public static final String ENV_DEV = "DEV";
    public static final String ENV_UAT = "UAT";
    public static final String ENV_SIT = "SIT";
    public static final String ENV_PPT = "PPT";
    public static final String ENV_PRD = "PRD";
    /**
     * ENV is a compile-time constant, so its value is copied into every class that reads it.
     * Switching environments means recompiling those classes, not only this one.
     */
    public static final String ENV = ENV_DEV;

    /**
     * Maps level names to Android Log priorities: VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6. An
     * instance initializer in an anonymous HashMap subclass fills it. It must stay above the
     * LOG_FLAG_ fields, because static fields initialize in textual order and the flags read this
     * map. If it were moved below them, it would still be null when they are computed, and class
     * loading would fail.
     */
    public static final Map<String,Integer> LOG_LEVER_MAP = new HashMap<String,Integer>(){
    	{
    		this.put("verbose", Log.VERBOSE);
    		this.put("debug", Log.DEBUG);
    		this.put("info", Log.INFO);
    		this.put("warn", Log.WARN);
    		this.put("error", Log.ERROR);
    	}
    };

    /**
     * Each flag is true when its priority is at or above the threshold for LOG_LEVER. With
     * "verbose" the threshold is 2, so all five flags are true; with "warn" it is 5, so only WARN
     * (5) and ERROR (6) are true. LOG_LEVER must be one of the map's keys, because otherwise get
     * returns null, unboxing throws, and the class fails to initialize. Since the flags come from
     * a method call, they are evaluated at load time rather than inlined.
     */
    public static final boolean LOG_FLAG_VERBOSE = Log.VERBOSE >= LOG_LEVER_MAP.get(LOG_LEVER);
    public static final boolean LOG_FLAG_DEBUG = Log.DEBUG >= LOG_LEVER_MAP.get(LOG_LEVER);
    public static final boolean LOG_FLAG_INFO = Log.INFO >= LOG_LEVER_MAP.get(LOG_LEVER);
    public static final boolean LOG_FLAG_WARN = Log.WARN >= LOG_LEVER_MAP.get(LOG_LEVER);
    public static final boolean LOG_FLAG_ERROR = Log.ERROR >= LOG_LEVER_MAP.get(LOG_LEVER);
    
    public static final String DEFAULT_LOCAL = "ZH_cn";

    // [格式化输出某些值类型（按year,moth,day划分以及以分、千分符划分）
    public static final int OUT_PUT_VALUE_TYPE = 1;
    // 判断系统是否是0000b的日期
    public static final String SYSTEM_0000B = "system_0000b";
    // 常用城市等ID定义
    public static final int WEB = 15;// WEB
    /**
     * WEB, PROVINCE and CITY use 15 to 17, which do not overlap the screen numbers 0 to 14 further
     * down.
     */
    public static final int PROVINCE = 16;// 省份
    public static final int CITY = 17;// 城市

    // pin规则
    public static final String REGULAR_EXPRESSION = "\\S*";
    /**
     * REGULAR_EXPRESSION \\S* matches any run of non-blank characters, including an empty one.
     * With String.matches, "abc 123" fails on its space but "" passes, so these bounds must be
     * checked separately; for example, "abc12" has length 5 and falls below MIN_LENGTH.
     */
    public static final int MAX_LENGTH = 20;// 输入字符串最大为20
    public static final int MIN_LENGTH = 6;// 输入字符串最小为6

    // combine_flag
    public static final String COMBINE_FLAG_Y = "Y";//已设定组合标识
    public static final String COMBINE_FLAG_N = "N";//未设定组合标识
    
    // Intent传值，存储参数 
    public static final String ACC_POSITION = "accposition"; // 点击账户详情列表中的账户item获取该值查询账户明细交易记录
    /**
     * What gets stored is the string, not the field name, so constants with equal text reach the
     * same entry. ACC_DETAILIST has the same value as FOREX_ACCOUNTDETAILIST, and DEPT_ACCOUNTTYPE
     * the same as FOREX_ACCOUNTTYPE; FOREX_RATE_KEY and FOREX_CURRENTRATE_KEY are both "rate".
     */
    public static final String ACC_DETAILIST = "accountDetaiList"; // key 账户详情查询到的数据 用/和|分隔
    public static final String ACC_BANKLIST = "accBankList"; // 账户列表查询到的数据
    public static final String ACC_ACCOUNT_TYPE = "acc_spinner1_position"; // 绑定账户设置角色与查询的账户列表
    public static final String ACC_ACCOUNT_IDENTITYTYPE = "acc_spinner2_position"; // 绑定账户设置身份类型
    public static final String ACC_RELEVANCEACCOUNT_TYPE = "acc_relevance_type";
    public static final String ACC_RELEVANCEDEBIT_CHOOSE_LIST = "accDebitChooseList"; // 选择关联借记卡
    public static final String ACC_RELEVANCEACCOUNT_IDENTITYTYPE = "acc_relevance_identitytype";
    public static final String ACC_RELEVANCEACCOUNT_ACTNUM = "acc_relevance_actnum";
    public static final String ACC_RELEVANCEACCOUNT_IDENTITYACTNUM = "acc_relevance_identityactnum";
    public static final String ACC_LOSSREPORT_MESSAGE = "accLossReport"; // 挂失补发
    public static final String ACC_LOSSREPORT_CONRESULT = "accLossConfirm"; // 挂失补发确认交易成功信息
    public static final String ACC_RELEVANCEACCOUNT_RESULT = "accRelevanceAccountResult"; // 绑定账户明细确认信息
    public static final String ACC_RELEVANCEDEBIT_RESULT = "accDebitSuccessResult"; // 关联借记卡成功信息
    public static final String ACC_RELEVANCEIC_RESULT = "accRelevanceICResult"; // 关联IC成功信息
    public static final String ACC_RELEVANCEIC_PHONEBANKPASSWORD = "phoneBankPassword"; // 关联IC是否有手机银行密码
    public static final String ACC_FINANCEIC_LIST = "accFinanceIcList"; // 存储的全局理财账户列表
    public static final String ACC_FINANCEIC_CHOOSE_ICSIGN = "accChooseIcSignMap"; // 用户选择的IC账户卡标签位置


    // 签约类型
    public static final String DEPT_ACCOUNTTYPE = "accountType";
    
    // 登录名称
    public static final String LOGIN_NAME = "loginName";
    public static final String LOGIN_TIMES = "loginTimes";
    public static final String PRMS_TRSDETIMES = "prmsTradeTimes";

    // 我的应用的业务流程的序列号参数 整型
    public static final int HOTAPP_HOME = 0;
    /**
     * Screen sequence numbers run from 0 through 14 and each is used once; a new entry needs an
     * unused value so that comparisons stay unambiguous.
     */
    public static final int MYAPP_HOME = 1;
    public static final int LIFESERVICE_HOME = 2;
    public static final int APPGROUND_HOME = 3;
    public static final int HOTAPP_HOME_DETAIL = 4;
    public static final int HISTORY_SEARCH = 5;
    public static final int APP_GRUND_DETAIL = 6;
    public static final int APP_GRUND_SEARCH = 7;
    /**应用搜索结果页*/
    public static final int APP_GRUND_SEARCH_RESULT = 8;
    /**网点列表*/
    public static final int BRANCH_LIST_ACTIVITY = 9;
    /**热门应用搜索结果页*/
    public static final int HOT_SEARCH_RESULT = 10;
    /**我的消息*/
    public static final int MY_MESSAGE = 11;
    /**服务权益详情*/
    public static final int COUPON_DETAILS = 12;
    /**特约商户商家列表*/
    public static final int MERCHANT_ACTIVITY = 13;
    /**优惠详情*/
    public static final int PREFERENCE_DETAILS  = 14;


    
    //多信息ID
    public static final String SCREEN_TIME_OUT = "screentimeout";
    public static final String SHOT_CUT= "shotCut";// 快速登陆的shotCut图标
    public static final String LOCALUNZIPID = "localunzip";// 本地解压进度
    public static final String DELETELOCALPIC = "deletelocalpic";// 删除本地图片

  //测试URL
 	public static final String QRY_MESSAGE_CERCAL_URL = "";
 	public static final String SET_SERVICEID = "CB020";
 	public static final String MBSAPPTMFEDEVICEINFO = "devicePrint";
 	public static final String IMEI = "IMEI";
 	
 	/**
 	 * Read state is two-digit text, "01" read and "00" unread. "01" is also STATUS_SUCCESS, so a
 	 * value means something only alongside the key it came from.
 	 */
 	public static final String IS_READ = "isRead";
 	public static final String IS_READ_TRUE = "01";
 	public static final String IS_READ_FALSE = "00";

    //融e借查询还款明细
    public static final String LOANREPAYCOUNT = "loanRepayCount";// 还款信息
    public static final String LOANREPAYFIRSTRESULT = "loanRepayFirstResult";// 还款信息
    /**
     * Same text as FALSE above, so the two compare equal.
     */
    public static final String LOAN_REFRESH_FALSE = "false";// 融eJ
    public static final String LOAN_ACCOUNTLIST = "loanAccountList";// 融eJ账户列表
    public static final String LOAN_PAGESIZE_VALUE = "1";// 显示数据条数
    public static final String LOAN_CURRENTINDEX_VALUE = "10";// 显示数据条数
    public static final String PUBLIC_OTP = "Otp";// 发送短信验证码放入验证码返回值键
    public static final String PUBLIC_TOKEN = "token";

    /**
     * These identifiers use $ and the full-width ￥ character, both legal in Java names, so the
     * file must be compiled with the encoding it was saved in for ￥ to survive. Keep the codes as
     * text: "036" parsed as an int becomes 36 and loses its leading zero.
     */
    public static final String PRMS_CURRENCYCODE_$S = "036";//当银白——美元
    public static final String PRMS_CURRENCYCODE_$G = "034";//当黄金——美元
    public static final String PRMS_CURRENCYCODE_￥S = "068";//当银白——人民币
    public static final String PRMS_CURRENCYCODE_￥G = "035";//当黄金——人民币
    public static final String PRMS_CODE_$ = "014";//买入——美元
    public static final String PRMS_CODE_￥ = "001";//买入——人民币
    public static final String PRMS_TRADETYPE_GODE = "G";//贵金属做市商数据交易类型——黄金
    public static final String PRMS_TRADETYPE_SILVER = "S";//贵金属做市商数据交易类型——当银白

  //限价汇率币种#买多盈利、买多亏损、买空盈利、买空亏损、一键止盈止损、实时买入*实时卖出、成交记录==#

    public static final String PRMS_TRADEMETHOD_WIN = "03";//买多盈利
    public static final String PRMS_TRADEMETHOD_LOSE = "04";//买多亏损
    public static final String PRMS_TRADEMETHOD_ONEINWTO = "05";//一键止盈止损
    public static final String PRMS_TRADEMETHOD_LIMIT = "07";//限价
    public static final String PRMS_TRADEMETHOD_NOW = "08";//实时买入*实时卖出

    //交易记录查询
    public static final String PRMS_QUERY_TYPE_HISTORY = "14";//成交记录

    //账户设定
    public static final String PRMS_ACCSETTIN_INVTTYPE = "12";//投资品种

    //最新价格刷新标识
    public static final String PRMS_UPDOWNFLAG_NO = "0";//不变
    public static final String PRMS_UPDOWNFLAG_UP = "1";//上涨价格实时更新，显示上涨符号颜色变绿
    public static final String PRMS_UPDOWNFLAG_DOWN = "2";//下跌价格实时更新，显示上涨符号颜色变绿

    //交易方向
    public static final String PRMS_TRADE_TRANSFLAG_BUY = "0";//买多、买空---黄色
    /**
     * The price flags, trade direction and direct trade values all reuse "0" and "1", so compare a
     * value only with constants from the group its key belongs to.
     */
    public static final String PRMS_TRADE_TRANSFLAG_SALE = "1";//卖多、卖空----蓝色

    //直接交易
    public static final String PRMS_DIRECT_CONFIRM = "0";
    public static final String PRMS_DIRECT_TURNOVER = "1";

    //贵金属交易首次标识ifFirstPrmsTrade 标识是不是第一次，true：是
    public static final String PRMS_FIRST_TRADE = "ifFirstPrmsTrade";
    
    //手机银行外汇买卖
    //外汇 
    public static final String FOREX_TYPE = "type";
    //外汇买卖交易结果列表
    public static final String FOREX_TRADE_LIST_KEY = "tradeList";
    //外汇买卖交易结果map
    public static final String FOREX_TRADERESULT_KEY = "tradeResult";
    //外汇买卖即期设计外汇牌价查询接口返回列表  key
    public static final String FOREX_ONLYSELLCODEDEALUSER_KEY ="onlySellCodeDealUser";
    //外汇买卖交易汇率
    public static final String FOREX_CURRENTRATE_KEY ="rate";
    //外汇买卖查询买入的外汇币种
    public static final String FOREX_BUYCODESP_KEY ="buyCodeSp";
    //本行买入金额
    public static final String FOREX_BUYEDITTEXT_KEY ="buyCodeEditText";
    //外汇牌价查询返回本行买入现汇 key
    public static final String FOREX_CASHNODEAL_KEY ="cashNoDeal";
    //外汇牌价查询返回本行卖出现汇  key
    public static final String FOREX_SELLCODENODEAL_KEY ="sellCodeNoDeal";
    //外汇买卖查询买入的外汇币种
    public static final String FOREX_SELLCODESP_KEY ="sellCodeSp";
    //本行卖出金额
    public static final String FOREX_SELLEDITTEXT_KEY ="sellCodeEditText";
    //外汇牌价查询返回本行卖出钞  key
    public static final String FOREX_COLUMONEY_KEY ="coluMoney";
    //外汇牌价查询返回本行买入现钞 key
    public static final String FOREX_BUYCODENODEAL_KEY ="buyCodeNoDeal";
    //币种代码
    public static final String FOREX_CHANGETYPE_KEY = "changeType";
    //汇率
    public static final String FOREX_RATE_KEY = "rate";
    //1 表示是买入 2表示卖出
    public static final String FOREX_RADIOBUTTON_KEY = "1";
    //美元汇率查询的汇率
    public static final String FOREX_CURRENCYCODE = "currencyCode";
    //币种名称(用于拟定交易验证码的提示语)
    public static final String FOREX_NICKNAME = "nickName";
    //限价汇率接口中返回的汇率
    public static final String FOREX_LIMITRATE_KEY = "limitRate";
    //可用余额，  可用金额
    public static final String FOREX_AVAILABLEBALANCE = "availableBalance";
    //出售币种代码，卖出
    public static final String FOREX_SELLTRANSCODE_KEY = "sellTransCode";
    //出售币种卖出额，卖出
    public static final String FOREX_SELLAMOUNT_KEY = "sellAmount";
    //账户id,查询账户详情所需  卖出
    public static final String FOREX_ACCDETAIL_ACCOUNTID = "accountId";
    //外汇账户查询账户列表键
    public static final String FOREX_ACCOUNTDETAILIST = "accountDetaiList";
    //外汇账户查询账户列表中账户类型
    public static final String FOREX_ACCOUNTTYPE = "accountType";
    //外汇账户查询账户列表中账户id
    public static final String FOREX_ACCOUNTNUMBER = "accountNumber";
    //外汇账户查询返回的结果
    public static final String FOREX_ACTAVI_RESULT_KEY = "resultList";
    //钞汇标识
    public static final String FOREX_CASEREMIT = "cashRemit";

    //关闭应用广播
    public static final String ACTION_CLOSE_APP = "cn.boc.client.close_app";

    //Activity 请求码与返回码
    public static final int ACTIVITY_RESULT_CODE = 1;
    /**
     * Result code 1 and request codes 2, 3 and 4 are all distinct, so onActivityResult can tell
     * login, manage and account-setting returns apart by requestCode.
     */
    public static final int ACTIVITY_REQUEST_LOGIN_CODE = 2;
    public static final int ACTIVITY_REQUEST_MANAGE_CODE = 3;
    public static final int ACTIVITY_REQUEST_SETPRMSACC_CODE = 4;

    //性别
    public static final String GENDER_MAN = "1";
    public static final String GENDER_WOMAN = "2";

    //注册验证回调
    public static final String REGISTER_VERIFY_CALLBACK_KEY = "registerVerifyCallBack";

    //状态
    public static final String STATUS_SUCCESS = "01";
    public static final String STATUS_FAIL = "02";

    //转账存储键
    public static final String TRANS_BOCNATIONALTRANSSECURITYFACTORLIST = "bocNationalTransSecurityFactorList";
    /**
     * These keys hold transfer data across steps. Renaming a field changes nothing at runtime, but
     * changing its text separates writers from readers that still use the old text.
     */
    public static final String TRANS_BOCTRANSECURITYFACTORLIST = "bocTranSecurityFactorList";
    public static final String TRANS_CRCDFOREIGNPAYOFFLIST = "crcdForeignPayOffList";
    public static final String TRANS_CRCDFOREIGNPAYOFFRESULTMAP = "crcdForeignPayOffResultMap";
    public static final String TRANS_CRCDTRANSFEREXTERNALCONFIRMLIST = "crcdTransferExternalConfirmList";
    public static final String TRANS_CRCDTRANSFEREXTERNALCONFIRMSECURFACTLIST = "crcdTransferExternalConfirmSecurFactList";
    public static final String TRANS_CRCDTRANSFEREXTERNALRESULTLIST = "crcdTransferExternalResultList";
    public static final String TRANS_CRCDTRANSFERPAYOFFRESULTMAP = "crcdTransferPayOffResultMap";
    public static final String TRANS_QUERYALLCHINABANKACCOUNTLISTMAP = "commonQueryAllChinaBankAccountListMap";
    public static final String TRANS_QUERYPAYEERESULTLISTMAP = "queryPayeeResultListMap";
    public static final String TRANS_TRANSBOCTRANSFERSUBMITMAP = "transBocTransferSubmitMap";
    public static final String TRANS_TRANSBOCTRANSFERVERIFYMAP = "transBocTransferVerifyMap";
    public static final String TRANS_TRANSNATIONALTRANSFERSUBMITMAP = "transNationalTransferSubmitMap";

    //卡类型
    public static final String[] cardType = {"103", "104", "107", "108", "109", "119"};

}
