// Stand-in for Google Mobile Ads' RewardItem (named rewards.EarnedReward here).
package rewards;

public interface EarnedReward {
}
