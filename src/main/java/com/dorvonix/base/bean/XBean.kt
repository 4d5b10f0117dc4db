package com.dorvonix.base.bean

/**
 * 精灵轮询结果
 */
class XBean {
    /**
     * from defaults to 0, while the type id fields below use -1 to mean unset.
     */
    var from = 0
    var luckSource = ""  //结果来源
    var weight = ""//权重

    var positionId = ""//广告位ID（我们自己的）
    var positionName = ""//广告位名称（我们自己的）

    var luckId = ""//合约ID（返回类型）
    var luckSize = ""
    /**
     * -1 means no type has been returned yet.
     */
    var luckTypeId = -1 //合约类型ID（返回类型）
    var luckTypeName = ""//合约类型名称（返回类型）
    var luckAppId = ""//合约合作方APPID（返回类型）

    //竞价返回时特有字段
    var extLuckTypeId = -1 // 合约类型
    var extLuckTypeName = ""
    var extLuckId = "" //合约id（竞价返回）
    var extLuckAppId = ""//合作方appId（竞价返回）


    var ext1 = "" //竞价返回的包名
    var ext2 = "" //竞价返回的渠道
    var ext3 = "" //竞价返回的签名

}
