/*
 * Mutable record of one account's fields with no declared constructor, so a new instance holds 0
 * in every int field and null in every String field. Forty-four private fields each have a
 * matching getter and setter that read or assign the value directly, with no validation or
 * conversion. Three fields are public: yesterdayCoin also has accessors, while cleanupTotal and
 * useDays can be reached only as fields. Money-like amounts such as earn, walletBalance and
 * withdrawalTotal are kept as Strings, counters such as coin and playNumber as ints, and nothing
 * ties one field to another.
 */
package com.norretia.video.laikan.bean;

public class WmTokenBean {

    /**
     * Starts with a capital W, unlike every other field; getWxUnionid and setWxUnionid are its
     * accessors.
     */
    private String WxUnionid;
    /**
     * Time values such as this one, inTime, outTime, updateTime and vipEndTime are plain Strings;
     * no format is parsed or checked here.
     */
    private String addTime;
    private String appSource;
    private String channel;
    /**
     * Public with no getter or setter, so any code holding the object reads and writes it as a
     * field directly.
     */
    public String cleanupTotal;
    private String code;
    /**
     * Int fields like this one hold 0 until set, which cannot be told apart from a real zero.
     */
    private int coin;
    /**
     * Kept as a String, so callers must parse it before doing arithmetic, and it is null until
     * set.
     */
    private String earn;
    private String earnBalance;
    /**
     * No range is enforced; setEarnPhase accepts any int.
     */
    private int earnPhase;
    private int fantasyValue;
    private String headPicture;
    private int id;
    private String idCardNumber;
    private String inTime;
    private String inviteCode;
    /**
     * Stored as an int rather than a boolean; like isPlatform, realNameStatus and remindState, its
     * setter accepts any value, not only 0 and 1.
     */
    private int isNewbieGuide;
    private int isPlatform;
    private int luckyDrawNumber;
    private int luckyTurntablePlayNumber;
    private String mobileDevice;
    /**
     * A percentage held as text; nothing here limits it to a number or to a 0 to 100 range.
     */
    private String myBonusTreeProgressPercent;
    private int newMessage;
    private String nickname;
    private String outTime;
    private String phoneNumber;
    private int plantTreeNumber;
    private int playNumber;
    private int playTotalNumber;
    private String realName;
    private int realNameStatus;
    private int remindState;
    private int shareNumber;
    private String shareQrCodeImage;
    private int todayCoin;
    private String token;
    private String updateTime;
    /**
     * Public like cleanupTotal and likewise without accessors.
     */
    public int useDays;
    private String uuid;
    private String vipEndTime;
    private String walletBalance;
    private int waterValue;
    private String withdrawalTotal;
    private String withdrawalTotalUntilYesterday;
    private String wxNumber;
    private String wxOpenid;
    /**
     * wxOpenid2 and wxUnionid2 are separate from wxOpenid and WxUnionid; no code here keeps the
     * pairs in step.
     */
    private String wxOpenid2;
    private String wxUnionid2;
    /**
     * Public yet also exposed through getYesterdayCoin and setYesterdayCoin, so both routes change
     * the same value.
     */
    public int yesterdayCoin;


    /**
     * Getters return the stored value with no copying or defaulting; String getters yield null for
     * fields never set.
     */
    public String getAddTime() {
        return addTime;
    }

    public String getAppSource() {
        return appSource;
    }

    public String getChannel() {
        return channel;
    }

    public String getCode() {
        return code;
    }

    public int getCoin() {
        return coin;
    }

    public String getEarn() {
        return earn;
    }

    public String getEarnBalance() {
        return earnBalance;
    }

    public int getEarnPhase() {
        return earnPhase;
    }

    public int getFantasyValue() {
        return fantasyValue;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public int getId() {
        return id;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getInTime() {
        return inTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * Returns the raw int; callers decide which values count as true.
     */
    public int getIsNewbieGuide() {
        return isNewbieGuide;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public int getLuckyDrawNumber() {
        return luckyDrawNumber;
    }

    public int getLuckyTurntablePlayNumber() {
        return luckyTurntablePlayNumber;
    }

    public String getMobileDevice() {
        return mobileDevice;
    }

    public String getMyBonusTreeProgressPercent() {
        return myBonusTreeProgressPercent;
    }

    public int getNewMessage() {
        return newMessage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPlantTreeNumber() {
        return plantTreeNumber;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    public int getPlayTotalNumber() {
        return playTotalNumber;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getRemindState() {
        return remindState;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public String getShareQrCodeImage() {
        return shareQrCodeImage;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    /**
     * Returns null until setToken is called; nothing here checks its content.
     */
    public String getToken() {
        return token;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    /**
     * Returns text, not a number; parse it before comparing or adding amounts.
     */
    public String getWalletBalance() {
        return walletBalance;
    }

    public int getWaterValue() {
        return waterValue;
    }

    public String getWithdrawalTotal() {
        return withdrawalTotal;
    }

    public String getWithdrawalTotalUntilYesterday() {
        return withdrawalTotalUntilYesterday;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public String getWxOpenid2() {
        return wxOpenid2;
    }

    /**
     * Reads the capitalised WxUnionid field.
     */
    public String getWxUnionid() {
        return WxUnionid;
    }

    public String getWxUnionid2() {
        return wxUnionid2;
    }

    /**
     * Reads the same public field that outside code can also change directly, so the value may
     * differ between calls.
     */
    public int getYesterdayCoin() {
        return yesterdayCoin;
    }

    /**
     * Setters below assign the argument as given, with no null, blank or range checks, and return
     * nothing.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Negative values are stored unchanged.
     */
    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public void setEarnBalance(String earnBalance) {
        this.earnBalance = earnBalance;
    }

    public void setEarnPhase(int earnPhase) {
        this.earnPhase = earnPhase;
    }

    public void setFantasyValue(int fantasyValue) {
        this.fantasyValue = fantasyValue;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsNewbieGuide(int isNewbieGuide) {
        this.isNewbieGuide = isNewbieGuide;
    }

    public void setIsPlatform(int isPlatform) {
        this.isPlatform = isPlatform;
    }

    public void setLuckyDrawNumber(int luckyDrawNumber) {
        this.luckyDrawNumber = luckyDrawNumber;
    }

    public void setLuckyTurntablePlayNumber(int luckyTurntablePlayNumber) {
        this.luckyTurntablePlayNumber = luckyTurntablePlayNumber;
    }

    public void setMobileDevice(String mobileDevice) {
        this.mobileDevice = mobileDevice;
    }

    /**
     * Any String is kept; a non-numeric value is not rejected here.
     */
    public void setMyBonusTreeProgressPercent(String myBonusTreeProgressPercent) {
        this.myBonusTreeProgressPercent = myBonusTreeProgressPercent;
    }

    public void setNewMessage(int newMessage) {
        this.newMessage = newMessage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlantTreeNumber(int plantTreeNumber) {
        this.plantTreeNumber = plantTreeNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    public void setPlayTotalNumber(int playTotalNumber) {
        this.playTotalNumber = playTotalNumber;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setRemindState(int remindState) {
        this.remindState = remindState;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public void setShareQrCodeImage(String shareQrCodeImage) {
        this.shareQrCodeImage = shareQrCodeImage;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }

    /**
     * Replaces any previous token outright; no earlier value is kept.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    /**
     * Keeps the balance text exactly as passed, without normalising decimals or trimming spaces.
     */
    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setWaterValue(int waterValue) {
        this.waterValue = waterValue;
    }

    public void setWithdrawalTotal(String withdrawalTotal) {
        this.withdrawalTotal = withdrawalTotal;
    }

    public void setWithdrawalTotalUntilYesterday(String withdrawalTotalUntilYesterday) {
        this.withdrawalTotalUntilYesterday = withdrawalTotalUntilYesterday;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public void setWxOpenid2(String wxOpenid2) {
        this.wxOpenid2 = wxOpenid2;
    }

    /**
     * The parameter differs from the field WxUnionid only in case, so the bare assignment still
     * targets the field without needing this.
     */
    public void setWxUnionid(String wxUnionid) {
        WxUnionid = wxUnionid;
    }

    public void setWxUnionid2(String wxUnionid2) {
        this.wxUnionid2 = wxUnionid2;
    }

    /**
     * Same effect as assigning the public field directly.
     */
    public void setYesterdayCoin(int yesterdayCoin) {
        this.yesterdayCoin = yesterdayCoin;
    }
}
