package app.effects

// 画面のエフェクトが操作するのは CameraManager
typealias EffectController = manager.CameraManager
