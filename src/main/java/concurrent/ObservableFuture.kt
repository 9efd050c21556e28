package concurrent

import com.google.common.util.concurrent.ListenableFuture

// 完了を監視できる Future
interface ObservableFuture : ListenableFuture<Any?>
