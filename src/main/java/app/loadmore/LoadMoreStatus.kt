package app.loadmore

/**
 * 上拉加载更多状态
 */
enum class LoadMoreStatus {
    //加载完毕
    Complete,

    //加载中
    Loading,

    //加载失败
    Fail,

    //加载终点（我是有底线的）
    End
}
