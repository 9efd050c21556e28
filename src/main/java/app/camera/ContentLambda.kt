package app.camera
