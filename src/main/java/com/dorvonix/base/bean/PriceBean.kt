/*
 * A Parcelable holder for twelve string price and delivery fields, written by hand with data-class
 * style members: positional component accessors, a copy with per-field defaults, field-by-field
 * equals and hashCode, and toString. Writing to a Parcel and the Parcel constructor must keep the
 * same field order, because a Parcel is read back sequentially. Only sumPrice may be null. Every
 * other field is read back with a non-null assertion.
 */
package com.dorvonix.base.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Silences the lint check for a CREATOR field. The companion object below is named CREATOR, which
 * Kotlin exposes as a static field of that name.
 */
@SuppressLint("ParcelCreator")
class PriceBean : Parcelable {

    var kpprice: String //广告包广告类型开屏价格
    var cpprice: String //广告包广告类型插屏价格
    var qpprice: String //广告包广告类型全屏价格
    var bid: String  //投放数
    var frequency: String  //投放的广告频次
    var reportedType: String // 上报价格类型
    var type: String
    var kppricenew: String //竞价开屏价格
    var cppricenew: String //竞价插屏价格
    var qppricenew: String //竞价全屏价格
    /**
     * This is the only nullable field. The Parcel constructor reads it without an assertion, and
     * hashCode maps null to 0.
     */
    var sumPrice: String? //竞价广告包总价格
    var jlpricenew: String // 竞价 激励视频

    /**
     * Only the first six values are required, and the rest default to empty strings, sumPrice
     * included. So sumPrice is null only when null is passed explicitly or read from a Parcel.
     */
    constructor(
        kpprice: String, cpprice: String, qpprice: String, bid: String, frequency: String,
        reportedType: String, type: String = "", kppricenew: String = "", cppricenew: String = "",
        qppricenew: String = "", sumPrice: String? = "", jlpricenew: String = ""
    ) {
        this.kpprice = kpprice
        this.cpprice = cpprice
        this.qpprice = qpprice
        this.bid = bid
        this.frequency = frequency
        this.reportedType = reportedType
        this.type = type
        this.kppricenew = kppricenew
        this.cppricenew = cppricenew
        this.qppricenew = qppricenew
        this.sumPrice = sumPrice
        this.jlpricenew = jlpricenew
    }

    /**
     * Positional accessors follow declaration order, so val (a, b) = bean gives kpprice then
     * cpprice. Changing this order changes what destructuring yields.
     */
    operator fun component1(): String = kpprice

    operator fun component2(): String = cpprice

    operator fun component3(): String = qpprice

    operator fun component4(): String = bid

    operator fun component5(): String = frequency

    operator fun component6(): String = reportedType

    operator fun component7(): String = type

    operator fun component8(): String = kppricenew

    operator fun component9(): String = cppricenew

    operator fun component10(): String = qppricenew

    operator fun component11(): String? = sumPrice

    operator fun component12(): String = jlpricenew

    /**
     * Each parameter defaults to the receiver's current value, so copy(bid = "2") returns a new
     * instance that differs only in bid, and the receiver is not modified.
     */
    fun copy(
        kpprice: String = this.kpprice, cpprice: String = this.cpprice, qpprice: String = this.qpprice,
        bid: String = this.bid, frequency: String = this.frequency, reportedType: String = this.reportedType,
        type: String = this.type, kppricenew: String = this.kppricenew, cppricenew: String = this.cppricenew,
        qppricenew: String = this.qppricenew, sumPrice: String? = this.sumPrice, jlpricenew: String = this.jlpricenew
    ): PriceBean {
        return PriceBean(
            kpprice, cpprice, qpprice, bid, frequency, reportedType, type, kppricenew, cppricenew,
            qppricenew, sumPrice, jlpricenew
        )
    }

    /**
     * Equality is structural over all twelve fields. The identity check returns early, and any
     * non-PriceBean, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PriceBean) return false

        if (kpprice != other.kpprice) return false
        if (cpprice != other.cpprice) return false
        if (qpprice != other.qpprice) return false
        if (bid != other.bid) return false
        if (frequency != other.frequency) return false
        if (reportedType != other.reportedType) return false
        if (type != other.type) return false
        if (kppricenew != other.kppricenew) return false
        if (cppricenew != other.cppricenew) return false
        if (qppricenew != other.qppricenew) return false
        if (sumPrice != other.sumPrice) return false
        if (jlpricenew != other.jlpricenew) return false

        return true
    }

    /**
     * Combines the same twelve fields as equals with multiplier 31, so equal beans hash equally; a
     * field added to one must be added to the other. Overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = kpprice.hashCode()
        result = 31 * result + cpprice.hashCode()
        result = 31 * result + qpprice.hashCode()
        result = 31 * result + bid.hashCode()
        result = 31 * result + frequency.hashCode()
        result = 31 * result + reportedType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + kppricenew.hashCode()
        result = 31 * result + cppricenew.hashCode()
        result = 31 * result + qppricenew.hashCode()
        result = 31 * result + (sumPrice?.hashCode() ?: 0)
        result = 31 * result + jlpricenew.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriceBean(kpprice=$kpprice, cpprice=$cpprice, qpprice=$qpprice, bid=$bid," +
                " frequency=$frequency, reportedType=$reportedType, type=$type, kppricenew=$kppricenew," +
                " cppricenew=$cppricenew, qppricenew=$qppricenew, sumPrice=$sumPrice, jlpricenew=$jlpricenew)"
    }


    /**
     * Reads in exactly the order writeToParcel writes. A null in any field except sumPrice throws
     * a NullPointerException from the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
    ) {

    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor's read order. The flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kpprice)
        parcel.writeString(cpprice)
        parcel.writeString(qpprice)
        parcel.writeString(bid)
        parcel.writeString(frequency)
        parcel.writeString(reportedType)
        parcel.writeString(type)
        parcel.writeString(kppricenew)
        parcel.writeString(cppricenew)
        parcel.writeString(qppricenew)
        parcel.writeString(sumPrice)
        parcel.writeString(jlpricenew)

    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PriceBean> {
        override fun createFromParcel(parcel: Parcel): PriceBean {
            return PriceBean(parcel)
        }

        override fun newArray(size: Int): Array<PriceBean?> {
            return arrayOfNulls(size)
        }
    }
}
