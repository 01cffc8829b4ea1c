/*
 * Maps a stored gender id to a constant and its display name.
 */
package com.ixdeza.masktimer.bean;

/**
 * 性别：id 1 为男，0 为女
 */
public enum Gender {

	MALE(1, "男"), FEMALE(0, "女");

	private final int id;
	private final String name;

	private Gender(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/** 按 id 取性别，未知的 id 返回 null */
	public static Gender BuildGenderById(int id) {
		// Scans both constants; any other id, such as 2, yields null, so callers must check for
		// it.
		for (Gender g : values()) {
			if (g.id == id) {
				return g;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}
}
