package core

import impl.ImageSource

// source の画像を自分の画像として渡すリーダー
class ForwardingImageReader(val source: ImageSource) : ImageSource
