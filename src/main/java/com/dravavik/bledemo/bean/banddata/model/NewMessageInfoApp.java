/*
 * Plain data holder for one notification: public constant codes name the kinds of source that type
 * can hold, and number, content and name carry its text fields.
 */
package com.dravavik.bledemo.bean.banddata.model;

public class NewMessageInfoApp {
    public static final int TYPE_SMS = 1;//sms
    public static final int TYPE_EMAIL = 2;//e-maile
    public static final int TYPE_WX = 3;//wx
    public static final int TYPE_QQ = 4;//qq
    public static final int TYPE_WEIBO = 5;//weibo
    public static final int TYPE_FACEBOOK = 6;//facebook
    public static final int TYPE_TWITTER = 7;//twitter
    public static final int TYPE_WHATSAPP = 8;//whatsapp
    public static final int TYPE_MESSENGER = 9;//Messenger
    public static final int TYPE_INSTAGRAM = 10;//instagram
    public static final int TYPE_LINKEDIN = 11;//Linkedin
    public static final int TYPE_CALENDAR = 12;//calendar
    public static final int TYPE_SKYPE = 13;//skype
    public static final int TYPE_ALARM = 14;//备用
    /**
     * The codes skip 15, so the constants do not form an unbroken range from 1 to 27.
     */
    public static final int TYPE_VKONTAKTE = 16;//vk
    public static final int TYPE_LINE = 17;//line
    public static final int TYPE_VIBER = 18;//viber
    public static final int TYPE_KAKAO_TALK = 19;//kakaoTalk
    /**
     * Declared before TYPE_GMAIL but numbered one higher, so go by the values rather than the
     * order of declaration.
     */
    public static final int TYPE_OUTLOOK = 21;//outlook
    public static final int TYPE_GMAIL = 20;//gmail
    public static final int TYPE_SNAPCHAT = 22;//snapchat
    public static final int TYPE_TELEGRAM = 23;//Telegram
    public static final int TYPE_OVULATION = 24;//ovulation
    public static final int TYPE_ALARM_Period = 25;//Period
    public static final int TYPE_BEAUTY = 26;//Beauty
    public static final int TYPE_SLEEP = 27;//Sleep reminder 睡眠提醒
    /**
     * Meant to hold one of the TYPE_ codes above, but nothing in the class checks it.
     */
    public int type;
    public String number;
    public String content;
    public String name;

    private static final long serialVersionUID = 1L;

}
