package camera2

import impl.ImageSource

// カメラの画像を読むリーダー
class CameraImageReader : ImageSource
