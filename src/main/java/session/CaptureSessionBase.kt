package session

// キャプチャセッション
class CaptureSessionBase
