package io.swagger.client.model;

/**
 * Stand-in for the backend client's model CurrencyRateResponseDto: the fields the app reads, under the names it calls.
 */
public class CurrencyRateResponseDto {
    private Double rate;

    public Double a() {
        return rate;
    }
}
