package com.net.httpworker.model

/**
 * The login screen's user model. It holds no state; sessions are kept by UserManager and served
 * through UserRepo.
 */
class UserModel
