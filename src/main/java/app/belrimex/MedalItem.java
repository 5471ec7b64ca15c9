package app.belrimex;

/**
 * 勋章接口
 */
public interface MedalItem {
}
