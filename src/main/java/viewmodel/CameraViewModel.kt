package viewmodel

// カメラ画面の ViewModel は CameraManager そのもの
typealias CameraViewModel = manager.CameraManager
